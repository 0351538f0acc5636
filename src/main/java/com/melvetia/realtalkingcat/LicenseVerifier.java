/*
 * Checks that a string was signed with the RSA private key matching a Base64 X.509 public key,
 * using SHA1withRSA. verifyLicense rejects empty inputs, parses the key and then verifies. A bad
 * key spec raises IOException, a bad signature or key gives false, and a missing algorithm raises
 * RuntimeException.
 */
package com.melvetia.realtalkingcat;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class LicenseVerifier 
{
	public static PublicKey parsePublicKey(String publicKeyBase64) throws IOException 
	{
		try 
		{
            // Malformed Base64 here is not caught, so the IllegalArgumentException from Android's
            // Base64 reaches the caller.
            byte[] decodedKey = Base64.decode(publicKeyBase64, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } 
		catch (NoSuchAlgorithmException e) 
        {
            throw new RuntimeException(e);
        } 
        catch (InvalidKeySpecException e) 
        {
            throw new IOException("Invalid key specification: " + e);
        }
    }
	
	public static boolean verifySignature(PublicKey key, String data, String signature) 
	{
		byte[] signatureBytes;
	    try 
	    {
	        signatureBytes = Base64.decode(signature, Base64.DEFAULT);
	    } 
	    catch (IllegalArgumentException e) 
	    {
	        return false;
	    }
	    try 
	    {
	        Signature sig = Signature.getInstance("SHA1withRSA");
	        sig.initVerify(key);
	        // getBytes uses the platform default charset, so the signer must have encoded the data
	        // the same way.
	        sig.update(data.getBytes());
	        if (!sig.verify(signatureBytes)) 
	        {
	        	return false;
	        }
	        return true;
	    }
	    catch (NoSuchAlgorithmException e) 
	    {
	        throw new RuntimeException(e);
	    } 
	    catch (InvalidKeyException e) 
	    {
	        return false;
	    } 
	    catch (SignatureException e) 
	    {
	        return false;
	    }
	}
	
	public static boolean verifyLicense(String key, String signedData, String signature) throws IOException 
	{
	   // Empty or null inputs return false before any parsing.
	   if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(key) || TextUtils.isEmpty(signature)) 
	    {
	        return false;
	    }
	    PublicKey publicKey = parsePublicKey(key);
	    return verifySignature(publicKey, signedData, signature);
	}
}
