/*
 * A SoundPool that starts playing a file-path sample as soon as it finishes loading. load
 * registers a completion listener, which sets the static sampleLoaded and calls playWhenLoaded.
 * playWhenLoaded starts one stream at rate 1.54 unless one is already marked playing, and
 * stopPlayback stops that stream and clears the mark.
 */
package com.melvetia.realtalkingcat;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class LoadOnPlaySoundPool extends SoundPool 
{
  int soundId;
  boolean playing=false;
  int streamId;
  Context context;
  public static boolean sampleLoaded = false;
  MediaPlayer.OnCompletionListener completionListener;
  
  public LoadOnPlaySoundPool(int maxStreams, int streamType, int srcQuality) {
	super(1, streamType, srcQuality);
    
  }
    
  public static LoadOnPlaySoundPool create(Context context)
  {
	  LoadOnPlaySoundPool lsp = new LoadOnPlaySoundPool(1, AudioManager.STREAM_MUSIC, 0);
	  lsp.context = context;
	  return lsp;
  }
  
  private void loadSound(String path)
  {
    // and now load sound
	soundId = super.load(path, 0);
    
    // set event callback
    setOnLoadCompleteListener(new OnLoadCompleteListener(){

      @Override
      public void onLoadComplete(SoundPool soundPool, int sampleId, int status) 
      {
    	// sampleLoaded is static, so it is shared by every instance.
    	sampleLoaded = true;    	
        playWhenLoaded();
      }
    });
  }
  
  public void load(String path)
  {
	  loadSound(path);
  }
  
  private void playWhenLoaded()
  {
    // play if loaded
    if(sampleLoaded && !playing){
      streamId = super.play(soundId, 1, 1, 1, 0, 1.54f);
      this.playing = true;
    }    
  }
  
  Runnable completionTask = new Runnable(){
	  
	  @Override
	  public void run()
	  {
		  if(playing)
	      {
			  playing = false;	
			 
			  if(completionListener != null)
				  completionListener.onCompletion(null);
	      }
	  }
  };
  
  public void stopPlayback()
  {
	  try
	  {
		// SoundPool.play returns 0 when it fails, so a zero streamId means there is nothing to
		// stop.
		if (this.streamId > 0) 
	    {
	      super.stop(this.streamId);
	      this.playing = false;
	    }
	  }
	  catch(Exception ex)
	  {
		  ex.printStackTrace();
	  }
  }
  
  long lastPlayTime = 0;
}
