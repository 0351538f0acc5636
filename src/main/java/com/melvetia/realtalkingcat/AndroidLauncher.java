/*
 * Starts the libGDX game with itself as the TalkingCatView, so every platform call the screens
 * make from their frame updates lands in this class. Android callbacks such as activity results,
 * dialog clicks, recognizer results and delayed handler tasks hand their results back through
 * plain fields that the screens poll: soundEnded, heard, selectedSong, and pickedImage with
 * catSprite. Audio takes three routes. Short effects go through cached SoundEffect pools, music
 * through a single looping MediaPlayer, and microphone captures through MediaRecorder; a capture
 * is either played back as the cat's echo or kept in catAlbum. The reminder alarm is stored once
 * and then scheduled on every launch.
 */
package com.melvetia.realtalkingcat;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.norsadex.Alarm;
import com.norsadex.AlarmDatabaseHelper;
import com.norsadex.AlarmManagerHelper;
import com.norsadex.AlarmService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import standin.Billing;
import standin.GameServices;
import standin.Interstitial;

/**
 * The launcher activity: starts the game and does the platform work its screens ask for.
 */
public class AndroidLauncher extends AndroidApplication implements TalkingCatView
{
	/**
	 * HomeScreen opens preferences under this same name through Gdx.app. Here it holds playSound
	 * and listenLength, and HomeScreen reads costume from it.
	 */
	public static final String SETTINGS_PREFS = "com.melvetia.alikoto.settings.prefs";
	/**
	 * Holds only bestScore, read by getScore and written by saveScore.
	 */
	static final String GAME_PREFS = "com.melvetia.realtalkingcat.settings.prefs";
	static final String MORE_GAMES_URL = "http://play.google.com/store/search?q=pub:Example Studio";
	/**
	 * The billing item that isNoAds checks for ownership and signature.
	 */
	static final String NO_ADS_ITEM = "noads";
	/** The app's licence key is not shipped, so no licence check passes. */
	static final String LICENSE_KEY = "";
	/**
	 * Request code sent by pickPhoto; onActivityResult ignores results carrying any other code.
	 */
	static final int PICK_PHOTO = 1;
	/**
	 * Id of the notification that cancelReminder removes.
	 */
	static final int REMINDER_NOTIFICATION = 1200;

	public final Interstitial interstitial = new Interstitial();
	public final GameServices gameServices = new GameServices();
	public final Billing billing = new Billing();

	/**
	 * Bound to the main looper, so the delayed soundEnded and echo tasks always run on Android's
	 * main thread, whichever thread posts them.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * One SoundEffect per asset path, created on the first play and kept for the activity's life.
	 */
	final Map<String, SoundEffect> effects = new HashMap<>();
	MediaPlayer music;
	/**
	 * recorder captures the echo and sessionRecorder the album recording; the two are kept apart
	 * so that stopping one never ends the other, and each is null while idle.
	 */
	MediaRecorder recorder, sessionRecorder;
	File recording;
	/**
	 * recordStart is the uptime when the echo capture began, and recordedMillis is its measured
	 * length, which sets the echo's completion delay.
	 */
	long recordStart, recordedMillis;
	LoadOnPlaySoundPool echo;
	SpeechRecognizer recognizer;
	AlertDialog settingsDialog, songDialog;
	/**
	 * soundEnded is set by delayed tasks and cleared by the screens; heard is set by recognizer
	 * results; paused mirrors onPause and onResume; picking blocks a second photo picker.
	 */
	boolean soundEnded, heard, paused, picking;
	String selectedSong;
	/**
	 * The encoded bytes of the chosen photo; catSprite is the texture built from them, and null
	 * there means it must be rebuilt.
	 */
	byte[] pickedImage;
	Texture catSprite;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Starts loading the first interstitial before the game is initialized.
		interstitial.load();
		initialize(new MainGame(this), new AndroidApplicationConfiguration());
		// Until this permission is granted, startListening returns without recording.
		if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
			requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, 0);
		startReminders();
	}

	/** Starts the reminder service and, on the first run, stores and schedules the reminder alarm. */
	void startReminders()
	{
		// The service is started before the alarms are scheduled, on every launch.
		startService(new Intent(this, AlarmService.class));
		AlarmDatabaseHelper database = new AlarmDatabaseHelper(this);
		// Only an empty store gets the default alarm, so later launches never insert it again.
		if (database.getAlarms() == null)
		{
			Alarm alarm = new Alarm();
			alarm.name = "reminder";
			// Fires weekly at 19:00 on the days set below.
			alarm.hour = 19;
			alarm.minute = 0;
			alarm.weekly = true;
			alarm.enabled = true;
			alarm.tone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			// the days the notification gate posts on: Sunday, Tuesday, Wednesday, Friday, Saturday
			for (int day : new int[] {0, 2, 3, 5, 6})
				alarm.setDayOn(day, true);
			database.insertAlarm(alarm);
		}
		// Reschedules every stored alarm, not just the one inserted here.
		AlarmManagerHelper.scheduleAllAlarms(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// isPaused returns this flag to the screens.
		paused = false;
		// Resumes music left paused by onPause; stopMusic nulls the field, so music that was
		// stopped never restarts here.
		if (music != null)
			music.start();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		paused = true;
		// the looping music and snoring pause with the app
		if (music != null)
			music.pause();
	}

	// sounds

	@Override
	public void playEffect(String path, float volume)
	{
		// Looks up the pool cached for this asset path; null means this is the first request for
		// it.
		SoundEffect effect = effects.get(path);
		if (effect == null)
		{
			SoundEffect created = new SoundEffect(this, path);
			effects.put(path, created);
			// SoundPool loads in the background and plays nothing before: the first play waits for it
			created.pool.setOnLoadCompleteListener((pool, id, status) -> created.playWithVolume(volume));
		}
		else
			effect.playWithVolume(volume);
		// Flags the end after the clip's length; a 1200 ms clip sets soundEnded 1200 ms after the
		// request, and for a first play that count starts before loading has finished. A length of
		// 0 sets the flag on the handler's next turn.
		handler.postDelayed(() -> soundEnded = true, clipMillis(path));
	}

	/** The asset's length, 0 when it cannot be read. */
	long clipMillis(String path)
	{
		// Reads the duration metadata, in milliseconds, from the slice of the packed asset.
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try (AssetFileDescriptor fd = getAssets().openFd(path))
		{
			retriever.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			// Missing metadata counts as 0, and so does a parse failure, through the catch.
			return duration == null ? 0 : Long.parseLong(duration);
		}
		catch (Exception e)
		{
			return 0;
		}
		finally
		{
			// Placed in finally so the retriever is freed on every path, including a failed
			// openFd.
			try { retriever.release(); } catch (IOException e) { }
		}
	}

	/**
	 * Goes through SoundEffect's static stopLastSound, not through the pools cached in effects.
	 */
	@Override public void stopEffects() { SoundEffect.stopLastSound(); }

	@Override
	public void playSound(String path, float volume)
	{
		// Keeps a single MediaPlayer: the previous one is stopped and released before the new one
		// is made.
		stopMusic();
		music = new MediaPlayer();
		try (AssetFileDescriptor fd = getAssets().openFd(path))
		{
			// openFd returns a slice of the packed app file, so both the offset and the length are
			// needed.
			music.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			music.setLooping(true);
			music.setVolume(volume, volume);
			// Prepares synchronously, so start only runs on a prepared player.
			music.prepare();
			music.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void stopMusic()
	{
		if (music == null)
			return;
		music.stop();
		// Released, then nulled, so onPause and onResume skip it afterwards.
		music.release();
		music = null;
	}

	// the cat listens and repeats

	@Override
	public void startListening()
	{
		// Without the permission nothing is recorded and recorder stays as it was.
		if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
			return;
		// a recording still running ends: the echo holds only what follows
		if (recorder != null)
			stopRecorder(recorder);
		// The same cache file every time, overwritten by each new capture.
		recording = new File(getCacheDir(), "echo.3gp");
		// Null when the start failed, in which case setListening(false) does nothing.
		recorder = startRecorder(recording);
		recordStart = SystemClock.uptimeMillis();
	}

	MediaRecorder startRecorder(File file)
	{
		// MediaRecorder needs this order: source, format, encoder, file, prepare, start. On any
		// failure it is released and null is returned.
		MediaRecorder mediaRecorder = new MediaRecorder();
		try
		{
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mediaRecorder.setOutputFile(file.getPath());
			mediaRecorder.prepare();
			mediaRecorder.start();
			return mediaRecorder;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			mediaRecorder.release();
			return null;
		}
	}

	@Override
	public void setListening(boolean listening)
	{
		// Passing true does nothing; only startListening begins a capture.
		if (listening || recorder == null)
			return;
		// The capture's length in ms: a start at uptime 10000 and a stop at 13080 give 3080.
		recordedMillis = SystemClock.uptimeMillis() - recordStart;
		stopRecorder(recorder);
		recorder = null;
	}

	void stopRecorder(MediaRecorder mediaRecorder)
	{
		try
		{
			// MediaRecorder.stop throws a RuntimeException when no valid audio was captured;
			// catching it keeps the release below reachable.
			mediaRecorder.stop();
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
		}
		mediaRecorder.release();
	}

	@Override
	public void playEcho()
	{
		if (recording == null || !recording.exists())
			return;
		// The previous pool is released so that only one echo pool exists at a time.
		if (echo != null)
			echo.release();
		echo = LoadOnPlaySoundPool.create(this);
		// Whichever comes first, playback completion or the posted completionTask, sets soundEnded
		// for the screen.
		echo.completionListener = player -> soundEnded = true;
		echo.load(recording.getPath());
		// The delay is recordedMillis divided by 1.54, so a 3080 ms capture posts completionTask
		// after 2000 ms.
		handler.postDelayed(echo.completionTask, (long) (recordedMillis / 1.54f));
	}

	@Override
	public void stopEcho()
	{
		// Only stops playback; the pool and the posted completionTask stay until releaseEcho.
		if (echo != null)
			echo.stopPlayback();
	}

	@Override
	public void releaseEcho()
	{
		if (echo != null)
		{
			echo.stopPlayback();
			// Removes the pending task, so it cannot fire against a released pool.
			handler.removeCallbacks(echo.completionTask);
			echo.release();
			echo = null;
		}
		// Also ends an echo capture that is still running.
		if (recorder != null)
		{
			stopRecorder(recorder);
			recorder = null;
		}
	}

	@Override public boolean isSoundFinished() { return soundEnded; }
	@Override public void clearSoundFinished() { soundEnded = false; }

	@Override
	public void startVoiceInput()
	{
		// the microphone cannot serve the recorder and the recognizer at once
		setListening(false);
		// Created once and reused by later calls.
		if (recognizer == null)
		{
			recognizer = SpeechRecognizer.createSpeechRecognizer(this);
			recognizer.setRecognitionListener(new RecognitionListener() {
				// Only a final result sets heard, whatever its content; errors and partial results
				// leave the flag as it was.
				@Override public void onResults(Bundle results) { heard = true; }
				@Override public void onReadyForSpeech(Bundle params) { }
				@Override public void onBeginningOfSpeech() { }
				@Override public void onRmsChanged(float rmsdB) { }
				@Override public void onBufferReceived(byte[] buffer) { }
				@Override public void onEndOfSpeech() { }
				@Override public void onError(int error) { }
				@Override public void onPartialResults(Bundle partialResults) { }
				@Override public void onEvent(int eventType, Bundle params) { }
			});
		}
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		// Free-form dictation rather than web-search phrasing.
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		recognizer.startListening(intent);
	}

	@Override public boolean hasVoiceResult() { return heard; }
	@Override public void setVoiceResult(boolean heard) { this.heard = heard; }

	/** The settings dialog: sound on or off, and the listening time in seconds (9 to 20). */
	@Override
	public void showSettings()
	{
		// the nose is polled on every frame it is held: one dialog at a time
		if (settingsDialog != null && settingsDialog.isShowing())
			return;
		// Shares the file with HomeScreen; playSound defaults to true and listenLength to 11
		// seconds.
		SharedPreferences prefs = getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
		CheckBox sound = new CheckBox(this);
		sound.setText("Sound");
		sound.setChecked(prefs.getBoolean("playSound", true));
		SeekBar listenTime = new SeekBar(this);
		// Progress 0 to 11 plus an offset of 9 gives 9 to 20 seconds; the default of 11 seconds
		// shows as progress 2.
		listenTime.setMax(11);
		listenTime.setProgress(Math.round(prefs.getFloat("listenLength", 11f)) - 9);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(sound);
		layout.addView(listenTime);
		// OK commits synchronously; Cancel, with a null listener, only dismisses the dialog.
		settingsDialog = new AlertDialog.Builder(this)
				.setTitle("Settings")
				.setView(layout)
				.setPositiveButton("OK", (dialog, which) -> prefs.edit()
						.putBoolean("playSound", sound.isChecked())
						.putFloat("listenLength", listenTime.getProgress() + 9)
						.commit())
				.setNegativeButton("Cancel", null)
				.show();
	}

	@Override
	public void hideSettings()
	{
		// Dismisses only a dialog that is still showing.
		if (settingsDialog != null && settingsDialog.isShowing())
			settingsDialog.dismiss();
	}

	// menus, links, ads

	@Override
	public boolean isOnline()
	{
		NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no network, which counts as offline.
		return network != null && network.isConnected();
	}

	@Override public void showToast(String text) { Toast.makeText(this, text, Toast.LENGTH_SHORT).show(); }

	@Override
	public void showMoreGames()
	{
		// ACTION_VIEW lets the system choose which app opens the store search.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAMES_URL)));
	}

	@Override public void prepareInterstitial() { interstitial.load(); }

	@Override
	public void showInterstitial()
	{
		// Called on every tap path in HomeScreen; the load that follows prepares the next ad.
		interstitial.show();
		// the next ad loads once one has been shown
		interstitial.load();
	}

	/**
	 * Blocked exactly while an ad is on screen.
	 */
	@Override public boolean isInterstitialBlocked() { return interstitial.isShowing(); }

	@Override
	public boolean isNoAds()
	{
		// Without ownership there is no signature check.
		if (!billing.owns(NO_ADS_ITEM))
			return false;
		try
		{
			// The purchase counts only when LicenseVerifier accepts the signed data and signature
			// with LICENSE_KEY; an IOException counts as not owned.
			return LicenseVerifier.verifyLicense(LICENSE_KEY, billing.signedData(NO_ADS_ITEM), billing.signature(NO_ADS_ITEM));
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Signs in through GameServices.
	 */
	@Override public void connect() { gameServices.signIn(); }
	@Override public boolean isPaused() { return paused; }

	// piano game

	@Override public void clearSelectedSong() { selectedSong = null; }

	@Override
	public void selectSong()
	{
		// the centre button asks on every frame it is held: one dialog at a time
		if (songDialog != null && songDialog.isShowing())
			return;
		// Titles come from resources; a tap stores the title string itself, and the dialog closes
		// on the tap.
		String[] titles = getResources().getStringArray(R.array.song_titles);
		songDialog = new AlertDialog.Builder(this)
				.setTitle("Choose a song")
				.setItems(titles, (dialog, which) -> selectedSong = titles[which])
				.show();
	}

	@Override public String getSelectedSong() { return selectedSong; }

	@Override
	public int getScore()
	{
		// 0 until any score has been saved.
		return getSharedPreferences(GAME_PREFS, Context.MODE_PRIVATE).getInt("bestScore", 0);
	}

	@Override
	public void saveScore(String song, int score)
	{
		// Writes only a strictly higher score; one best is kept under a single key, whatever the
		// song.
		if (score > getScore())
			getSharedPreferences(GAME_PREFS, Context.MODE_PRIVATE).edit().putInt("bestScore", score).commit();
	}

	/**
	 * Leaderboard calls pass straight through to GameServices.
	 */
	@Override public void submitScore(String song, int score) { gameServices.submitScore(song, score); }
	@Override public void showLeaderboard() { gameServices.showLeaderboard(); }
	@Override public void showAchievements() { gameServices.showAchievements(); }

	// stage

	@Override
	public void pickPhoto()
	{
		// the photo button is polled on every frame it is held: one picker at a time
		if (picking)
			return;
		// Stays true until onActivityResult receives PICK_PHOTO, cancelled or not.
		picking = true;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Reset before the result checks, so a cancelled or empty pick still lets a new picker
		// open.
		if (requestCode == PICK_PHOTO)
			picking = false;
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null)
			return;
		try (InputStream in = getContentResolver().openInputStream(data.getData()))
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Copies the stream in 8 KB chunks until read reports the end.
			for (int read; (read = in.read(buffer)) > 0; )
				bytes.write(buffer, 0, read);
			pickedImage = bytes.toByteArray();
			// Nulled so the next getPickedPhoto builds a texture from the new bytes.
			catSprite = null;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public Texture getPickedPhoto()
	{
		if (pickedImage != null && catSprite == null)
			catSprite = new Texture(new Pixmap(pickedImage, 0, pickedImage.length));
		return catSprite;
	}

	@Override
	public void clearPickedPhoto()
	{
		// Both are cleared, so getPickedPhoto returns null until a new photo arrives.
		pickedImage = null;
		catSprite = null;
	}

	@Override
	public boolean hasStoragePermission()
	{
		return checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void requestStoragePermission()
	{
		// Asks with request code 1; the outcome is read later through hasStoragePermission.
		requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
	}

	@Override
	public String getTimestamp()
	{
		// Locale.US keeps the digits ASCII whatever the device's locale, since the value goes into
		// file names.
		return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
	}

	@Override
	public void screenshotSaved(String name)
	{
		// Rebuilds the path the screen wrote the file to, catAlbum/screenshot<name>.png under the
		// files directory, and asks the media scanner to index it.
		File file = new File(getFilesDir(), "catAlbum/screenshot" + name + ".png");
		MediaScannerConnection.scanFile(this, new String[] {file.getPath()}, new String[] {"image/png"}, null);
		Toast.makeText(this, "Screenshot saved", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void startRecording()
	{
		// The timestamp gives each recording a new file name.
		File file = new File(getFilesDir(), "catAlbum/recording" + getTimestamp() + ".3gp");
		// Creates catAlbum if it is missing, before the recorder opens the file.
		file.getParentFile().mkdirs();
		// Null on failure, in which case stopRecording does nothing.
		sessionRecorder = startRecorder(file);
	}

	@Override
	public void stopRecording()
	{
		if (sessionRecorder != null)
		{
			stopRecorder(sessionRecorder);
			sessionRecorder = null;
		}
	}

	/**
	 * Removes the notification posted under REMINDER_NOTIFICATION, if it is still showing.
	 */
	@Override
	public void cancelReminder()
	{
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(REMINDER_NOTIFICATION);
	}
}
