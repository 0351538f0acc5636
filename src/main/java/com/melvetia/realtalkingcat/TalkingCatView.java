/*
 * Declares every call the shared game code makes into Android. Results that arrive later on
 * Android callbacks are read back by polling pairs: isSoundFinished with clearSoundFinished,
 * hasVoiceResult with setVoiceResult, getSelectedSong with clearSelectedSong.
 */
package com.melvetia.realtalkingcat;

import com.badlogic.gdx.graphics.Texture;

/**
 * The game's platform: what the screens ask of Android. AndroidLauncher implements it.
 */
public interface TalkingCatView
{
	// sounds
	void playEffect(String path, float volume);
	void stopEffects();
	void playSound(String path, float volume);
	void stopMusic();

	// the cat listens and repeats
	void startListening();
	void setListening(boolean listening);
	void playEcho();
	void stopEcho();
	void releaseEcho();
	/**
	 * True once the current effect, music cue or echo has ended; it stays true until
	 * clearSoundFinished.
	 */
	boolean isSoundFinished();
	void clearSoundFinished();
	void startVoiceInput();
	boolean hasVoiceResult();
	void setVoiceResult(boolean heard);
	void showSettings();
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
	void clearSelectedSong();
	void selectSong();
	String getSelectedSong();
	int getScore();
	void saveScore(String song, int score);
	void submitScore(String song, int score);
	void showLeaderboard();
	void showAchievements();

	// stage
	void pickPhoto();
	Texture getPickedPhoto();
	void clearPickedPhoto();
	boolean hasStoragePermission();
	void requestStoragePermission();
	String getTimestamp();
	void screenshotSaved(String name);
	void startRecording();
	void stopRecording();
	void cancelReminder();
}
