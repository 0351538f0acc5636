/*
 * Checks LicenseVerifier.verifyLicense against an RSA key pair made fresh in the test. The Base64
 * public key and a Base64 SHA1withRSA signature of DATA must pass. Any change to the text, the
 * signature bytes, the signature's encoding or the key must fail.
 */
package com.melvetia.realtalkingcat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

/** The licence check behind the no-ads marker, with a key pair made here. */
@RunWith(RobolectricTestRunner.class)
public class LicenseVerifierTest
{
	/**
	 * The signed text holds a '0', so replacing every '0' with '1' gives different text, which the
	 * changed-text case needs.
	 */
	static final String DATA = "{\"productId\":\"noads\",\"purchaseState\":0}";

	@Test
	public void onlyTheKeysOwnSignatureOfTheSameTextPasses() throws Exception
	{
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair pair = generator.generateKeyPair();
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(pair.getPrivate());
		signer.update(DATA.getBytes());
		byte[] signed = signer.sign();
		String key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
		String signature = Base64.getEncoder().encodeToString(signed);

		assertTrue(LicenseVerifier.verifyLicense(key, DATA, signature));
		assertFalse("changed text", LicenseVerifier.verifyLicense(key, DATA.replace('0', '1'), signature));
		// Flipping one bit of byte 10 in the raw signature and then re-encoding it gives a
		// signature that is valid Base64 but wrong for DATA.
		signed[10] ^= 1;
		assertFalse("changed signature", LicenseVerifier.verifyLicense(key, DATA, Base64.getEncoder().encodeToString(signed)));
		assertFalse("signature not in Base64", LicenseVerifier.verifyLicense(key, DATA, "not base64!"));
		assertFalse("empty key", LicenseVerifier.verifyLicense("", DATA, signature));
	}
}
