package com.melvetia.realtalkingcat;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * The launcher activity: starts the game and does the platform work its screens ask for.
 */
public class AndroidLauncher extends AndroidApplication implements TalkingCatView
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initialize(new MainGame(this), new AndroidApplicationConfiguration());
	}

	@Override public void playEffect(String path, float volume) {}
	@Override public void stopSounds() {}
	@Override public void stopEffects() {}
	@Override public void playSound(String path, float volume) {}
	@Override public void stopAnimation() {}
	@Override public void stopMusic() {}
	@Override public void wakeCat() {}
	@Override public void resetConversation() {}
	@Override public void setSoundEnabled(boolean enabled) {}
	@Override public void handleTap() {}
	@Override public void resumeSpeech() {}
	@Override public void openMenu() {}
	@Override public boolean isSpeaking() { return false; }
	@Override public void showHelp() {}
	@Override public void startVoiceInput() {}
	@Override public boolean isVoiceInputActive() { return false; }
	@Override public void setMuted(boolean muted) {}
	@Override public void animateCat() {}
	@Override public void hideSettings() {}
	@Override public boolean isOnline() { return false; }
	@Override public boolean isMuted() { return false; }
	@Override public void showToast(String text) {}
	@Override public void showMoreGames() {}
	@Override public void openExtras() {}
	@Override public void prepareInterstitial() {}
	@Override public void showInterstitial() {}
	@Override public boolean isInterstitialBlocked() { return false; }
	@Override public boolean isNoAds() { return false; }
	@Override public void connect() {}
	@Override public boolean isPaused() { return false; }
	@Override public void onCenterButton() {}
	@Override public void selectSong() {}
	@Override public String getSelectedSong() { return null; }
	@Override public int getScore() { return 0; }
	@Override public void saveScore(String song, int score) {}
	@Override public void submitScore(String song, int score) {}
	@Override public void onRightButton() {}
	@Override public void onMenuButton() {}
	@Override public void pickPhoto() {}
	@Override public c.a.a.r.n getCatSprite() { return null; }
	@Override public void pauseSpeech() {}
	@Override public boolean hasStoragePermission() { return false; }
	@Override public void requestStoragePermission() {}
	@Override public String getLastPhrase() { return ""; }
	@Override public void speak(String name) {}
	@Override public void startRecording() {}
	@Override public void updateScreen() {}
	@Override public void hideCat() {}
}
