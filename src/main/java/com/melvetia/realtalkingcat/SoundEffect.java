/*
 * Each instance owns a one-stream SoundPool loaded with one asset sample. Construction and play
 * store that pool in the static sharedPool, and play stores the stream in lastStreamId, so
 * stopLastSound stops the most recently played effect.
 */
package com.melvetia.realtalkingcat;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public class SoundEffect 
{	
	static SoundPool sharedPool;
	
	public SoundPool pool; 
	int soundId = -1;
	static int lastStreamId;
	
	public SoundEffect(Context context, String path)
	{
		AssetManager assetManager = context.getAssets();
		
		pool = new SoundPool( 1,  AudioManager.STREAM_MUSIC, 0 );
		try 
		{
		    AssetFileDescriptor fd = assetManager.openFd( path );
		    soundId = pool.load( fd, 1 );
		    fd.close();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		sharedPool = pool;
	}
	
	public void playWithVolume(float volume)
	{		
		sharedPool = pool;
		try
		{
			// soundId stays -1 if the asset could not be opened, and then play is skipped.
			if(soundId != -1)
				lastStreamId = sharedPool.play(soundId, volume, volume, 1, 0, 1.0f);
		}
		catch(Exception ex)
		{
			
		}
	}
	
	public static void stopLastSound()
	{
		if(sharedPool == null)
			return;
		
		sharedPool.stop(lastStreamId);
	}
}
