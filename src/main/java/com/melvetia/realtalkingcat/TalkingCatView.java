package com.melvetia.realtalkingcat;

import com.badlogic.gdx.graphics.Texture;

/**
 * The game's platform: what the screens ask of Android. AndroidLauncher implements it.
 */
public interface TalkingCatView
{
	// sounds
	void playEffect(String path, float volume);
	void stopSounds();
	void stopEffects();
	void playSound(String path, float volume);
	void stopAnimation();
	void stopMusic();
	void wakeCat();

	// the cat listens and repeats
	void resetConversation();
	void setSoundEnabled(boolean enabled);
	void handleTap();
	void resumeSpeech();
	void openMenu();
	boolean isSpeaking();
	void showHelp();
	void startVoiceInput();
	boolean isVoiceInputActive();
	void setMuted(boolean muted);
	void animateCat();
	void hideSettings();

	// menus, links, ads
	boolean isOnline();
	void showToast(String text);
	void showMoreGames();
	void prepareInterstitial();
	void showInterstitial();
	boolean isInterstitialBlocked();
	boolean isNoAds();
	void connect();
	boolean isPaused();

	// piano game
	void onCenterButton();
	void selectSong();
	String getSelectedSong();
	int getScore();
	void saveScore(String song, int score);
	void submitScore(String song, int score);
	void onRightButton();
	void onMenuButton();

	// stage
	void pickPhoto();
	Texture getCatSprite();
	void pauseSpeech();
	boolean hasStoragePermission();
	void requestStoragePermission();
	String getLastPhrase();
	void speak(String name);
	void startRecording();
	void updateScreen();
	void hideCat();
}
