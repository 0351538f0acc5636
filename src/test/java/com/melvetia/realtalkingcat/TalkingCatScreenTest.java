/*
 * Opens the talking-cat screen as a player would and drives it with taps, held touches, frames and
 * seconds. It checks the animation id that the screen's animController is playing, the sounds
 * AssetSoundPool records, and the launcher's recorder, echo and music players as Robolectric
 * shadows them. The listen cycle runs by itself: the screen records from the microphone, and after
 * the listening time it plays the recording back through echo with the talk animation, then
 * returns to idle and records again. reset clears the static state that would leak between tests:
 * recorded sounds, the stop count, cached cat models, and the menu's banner and bonus flags.
 */
package com.melvetia.realtalkingcat;

import com.melvetia.realtalkingcat.screens.MenuScene;
import com.melvetia.realtalkingcat.screens.PlaygroundMenuScreen;
import com.badlogic.gdx.graphics.Texture;
import static org.junit.Assert.*;
import static com.melvetia.realtalkingcat.AssetSoundPool.asset;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.melvetia.realtalkingcat.screens.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = AssetSoundPool.class)
public class TalkingCatScreenTest
{
	@Before
	public void reset()
	{
		AssetSoundPool.played.clear();
		AssetSoundPool.stops = 0;
		// Players opened on an asset file descriptor get a data source named after its offset, and
		// every source reports a 1000 ms length, so MediaPlayer can be prepared in the test.
		DataSource.setFileDescriptorTransform((fd, offset) -> "@" + offset);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		TalkingCatScreen.idleCat = TalkingCatScreen.talkCat = TalkingCatScreen.singCat = TalkingCatScreen.guitarCat = null;
		MenuScene.bannerShown = false;
		MenuScreen.bonusActive = false;
	}

	GameDriver open(GameDriver driver)
	{
		return open(driver, 0);
	}

	/** Menu play button, the cat tile, the right arrow to the panel, the panel: as a player opens the cat. */
	GameDriver open(GameDriver driver, int panel)
	{
		// Play at (200, 500), then the playground tile, then 40 frames for the chooser; each slide
		// taps the right arrow at (400, 377) and waits 40 frames.
		driver.tap(200, 500).tap(120, 540).frames(40);
		for (int slide = 0; slide < panel; slide++)
			driver.tap(400, 377).frames(40);
		// The panel tap changes screens only some frames later, so the loop steps one frame at a
		// time until the cat screen is current.
		driver.tap(200, 300);
		while (!(driver.screen() instanceof TalkingCatScreen))
			driver.frames(1);
		return driver;
	}

	String animation(GameDriver driver)
	{
		// Id of the animation the controller is playing now.
		return ((TalkingCatScreen) driver.screen()).animController.current.animation.id;
	}

	@Test
	public void idleCycleRecordsAndPlaysItBackPitchedUp() throws Exception
	{
		GameDriver driver = new GameDriver();
		// On first start without the permission, the launcher asks for RECORD_AUDIO; it is granted
		// afterwards so the cat screen can record.
		assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(driver.launcher).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		open(driver).frames(1);

		ShadowMediaRecorder recorder = shadowOf(driver.launcher.recorder);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		// An empty file is created at the recorder's output path, where the recording is expected
		// to be found.
		new File(recorder.getOutputPath()).createNewFile();
		// The default listening time has run out within 11 s: the recorder is released and the cat
		// talks.
		driver.seconds(11);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		assertEquals("talk", animation(driver));

		// Once the recording is marked loaded, echo plays it at rate 1.54, above normal pitch; 7.3
		// s later the cat idles and a new recording has started.
		shadowOf(driver.launcher.echo).notifyPathLoaded(recorder.getOutputPath(), true);
		assertEquals(1.54f, shadowOf(driver.launcher.echo).getPathPlaybacks(recorder.getOutputPath()).get(0).rate, 0);
		driver.seconds(7.3f);
		assertEquals("idle", animation(driver));
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(driver.launcher.recorder).getState());
	}

	@Test
	public void echoThatNeverEndsIsStoppedAtTwiceTheListeningTime() throws Exception
	{
		// With a listening time of 4 s the cat talks after 4 s. Because the echo is never marked
		// loaded it never ends, so it is dropped by 8.1 s, past twice the listening time, and
		// recording starts again.
		settings().edit().putFloat("listenLength", 4).commit();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		GameDriver driver = open(new GameDriver()).frames(1);
		new File(shadowOf(driver.launcher.recorder).getOutputPath()).createNewFile();
		driver.seconds(4);
		assertEquals("talk", animation(driver));
		assertNotNull(driver.launcher.echo);
		driver.seconds(4.1f);
		assertNull(driver.launcher.echo);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(driver.launcher.recorder).getState());
	}

	SharedPreferences settings()
	{
		// The preferences file that the cat screen reads for sound, listening time and costume.
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.melvetia.alikoto.settings.prefs", 0);
	}

	@Test
	public void headTapListensAndTheCatDancesToWhatItHeard()
	{
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		GameDriver driver = open(new GameDriver()).frames(1);
		MediaRecorder recording = driver.launcher.recorder;
		// A tap on the head at (230, 640).
		driver.tap(230, 640);
		// the recognizer takes the microphone
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recording).getState());
		ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getLastRecognizerIntent().getAction());
		// An empty results bundle still counts as a result; the next frame uses it up and starts
		// one of the dance or sing animations.
		recognizer.triggerOnResults(new Bundle());
		assertTrue(driver.launcher.hasVoiceResult());
		driver.frames(1);
		assertFalse(driver.launcher.hasVoiceResult());
		assertTrue(Arrays.asList("hip", "twerk", "salsa", "sing", "backflip").contains(animation(driver)));
	}

	@Test
	public void noseTapOpensOneSettingsDialogThatSavesSoundAndListeningTime()
	{
		GameDriver driver = open(new GameDriver());
		// a tap held for several frames
		driver.touch(MotionEvent.ACTION_DOWN, 110, 580);
		driver.frames(6).touch(MotionEvent.ACTION_UP, 110, 580);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The dialog's view is a layout: the first child is the sound checkbox, the second the
		// listening-time bar.
		LinearLayout layout = (LinearLayout) shadowOf(dialog).getView();
		((CheckBox) layout.getChildAt(0)).setChecked(false);
		((SeekBar) layout.getChildAt(1)).setProgress(2);
		// The positive button saves; idling the main looper lets that work finish before the
		// preferences are read.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(settings().getBoolean("playSound", true));
		// the listening time runs from 9 s
		assertEquals(11f, settings().getFloat("listenLength", 0), 0);
	}

	@Test
	public void micTapSingsOneOfTheFourSongs()
	{
		GameDriver driver = open(new GameDriver());
		// five taps on four songs: at least one song is played a second time
		for (int tap = 0; tap < 5; tap++)
		{
			// The mic at (25, 600). Each press shows sing and plays one song, so five presses
			// record five sounds, all of them from the four song assets.
			driver.touch(MotionEvent.ACTION_DOWN, 25, 600);
			driver.frames(1);
			assertEquals("sing", animation(driver));
			driver.touch(MotionEvent.ACTION_UP, 25, 600);
			driver.frames(1);
		}
		assertEquals(5, AssetSoundPool.played.size());
		List<String> songs = Arrays.asList(asset("allofme.ogg"), asset("hello_song.ogg"), asset("loveyourself.ogg"), asset("shape_of_you.ogg"));
		assertTrue(songs.containsAll(AssetSoundPool.played));
	}

	@Test
	public void handTapsFlipWithBounceBiteEatingAndFartThenListenAgain()
	{
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		GameDriver driver = open(new GameDriver());
		for (float hand : new float[] {350, 440})
		{
			AssetSoundPool.played.clear();
			// Each hand, at (350, 580) and (440, 580), starts a backflip. Within 6 s the sounds
			// begin with the ball and end with bite, eating and fart, then the cat idles and
			// records again.
			driver.tap(hand, 580);
			assertEquals("backflip", animation(driver));
			driver.seconds(6);
			List<String> played = AssetSoundPool.played;
			assertEquals(asset("data/ball.ogg"), played.get(0));
			assertEquals(Arrays.asList(asset("data/bite.ogg"), asset("data/eating.ogg"), asset("data/fart.ogg")), played.subList(played.size() - 3, played.size()));
			assertEquals("idle", animation(driver));
			assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(driver.launcher.recorder).getState());
		}
	}

	@Test
	public void soundSettingOffSilencesTheFlip()
	{
		// With sound off the flip still runs and returns to idle, but nothing is played.
		settings().edit().putBoolean("playSound", false).commit();
		GameDriver driver = open(new GameDriver()).tap(350, 580);
		assertEquals("backflip", animation(driver));
		driver.seconds(6);
		assertEquals("idle", animation(driver));
		assertEquals(Arrays.asList(), AssetSoundPool.played);
	}

	@Test
	public void matTapSnoresUntilTheNextTapWakesTheCatWhichEchoesOnlyWhatFollows() throws Exception
	{
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		GameDriver driver = open(new GameDriver()).frames(1);
		MediaRecorder beforeSnore = driver.launcher.recorder;
		// A tap on the mat at (90, 250) releases the running recorder and starts the snore asset
		// looping on the music player.
		driver.tap(90, 250);
		MediaPlayer snore = driver.launcher.music;
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(snore).getState());
		assertTrue(snore.isLooping());
		assertEquals(DataSource.toDataSource(asset("snooring.ogg")), shadowOf(snore).getDataSource());
		// A second mat tap after 5 s ends the player. A new recording starts only then, so 11 s
		// later recordedMillis is about 11000 and the snoring time is not counted.
		driver.seconds(5).tap(90, 250);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(snore).getState());

		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(beforeSnore).getState());
		new File(shadowOf(driver.launcher.recorder).getOutputPath()).createNewFile();
		driver.seconds(11);
		assertEquals("talk", animation(driver));
		assertEquals(11000, driver.launcher.recordedMillis, 100);
	}

	@Test
	public void anyTouchActionWakesTheSnoringCat()
	{
		GameDriver driver = open(new GameDriver()).tap(90, 250);
		MediaPlayer snore = driver.launcher.music;
		// The paw tap both wakes the cat and starts the knee animation.
		driver.tap(230, 530);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(snore).getState());
		assertEquals("knee", animation(driver));
	}

	@Test
	public void costumeButtonCyclesAndSavesTheCostume()
	{
		// The first costume tap saves "ash"; five more go through the rest, ending at the empty
		// name.
		GameDriver driver = open(new GameDriver()).tap(30, 500);
		assertEquals("ash", settings().getString("costume", null));
		int textures = Texture.live;
		// Texture.live is taken after the first change, and it stays the same as each later change
		// loads a new texture.
		for (String costume : new String[] {"blue", "tiger", "white", "grey", ""})
		{
			driver.tap(30, 500);
			assertEquals(costume, settings().getString("costume", null));
			// the costume replaced is released
			assertEquals(textures, Texture.live);
		}
	}

	@Test
	public void pawTapStartsTheKneePoke()
	{
		GameDriver driver = open(new GameDriver()).tap(230, 530);
		assertEquals("knee", animation(driver));
		// The ball sound plays within 1.3 s of the poke starting.
		driver.seconds(1.3f);
		assertTrue(AssetSoundPool.played.contains(asset("data/ball.ogg")));
	}

	@Test
	public void bodyTapPlaysARandomVoiceDanceFartSongOrGuitar()
	{
		GameDriver driver = open(new GameDriver());
		// A single press on the body at (270, 150) plays exactly one sound; the map lists the
		// animations allowed with each sound.
		driver.touch(MotionEvent.ACTION_DOWN, 270, 150);
		driver.frames(1);
		Map<String, List<String>> outcomes = new HashMap<>();
		for (String voice : new String[] {"really001", "no001", "hi_there_how001", "hey_whats_up001", "hey_what_would001", "hey_how_may001", "dont_be_nasty001"})
			outcomes.put(asset(voice + ".ogg"), Arrays.asList("talk"));
		outcomes.put(asset("rock.ogg"), Arrays.asList("hip", "twerk", "guitar"));
		outcomes.put(asset("salsa.ogg"), Arrays.asList("salsa"));
		outcomes.put(asset("fart.ogg"), Arrays.asList("idle"));
		outcomes.put(asset("haha.ogg"), Arrays.asList("sing"));
		assertEquals(1, AssetSoundPool.played.size());
		assertTrue(outcomes.get(AssetSoundPool.played.get(0)).contains(animation(driver)));
	}

	@Test
	public void dumsorPlaygroundStartsInGuitarMode()
	{
		GameDriver driver = open(new GameDriver(), 2);
		// Two slides reach the third playground, which opens in guitar mode with the rock track as
		// the latest sound.
		assertEquals("guitar", animation(driver));
		assertEquals(asset("rock.ogg"), AssetSoundPool.played.get(AssetSoundPool.played.size() - 1));
	}

	@Test
	public void backReturnsToThePlaygroundMenuAndStopsTheCatsSounds()
	{
		// a song, then snoring
		GameDriver driver = open(new GameDriver()).tap(25, 600).tap(90, 250);
		MediaPlayer snore = driver.launcher.music;
		// Counted from here, so only the stops caused by back are seen.
		AssetSoundPool.stops = 0;
		// Back ends the snore player, stops pool sounds once, and returns to the chooser.
		driver.back();
		assertTrue(driver.screen() instanceof PlaygroundMenuScreen);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(snore).getState());
		assertEquals(1, AssetSoundPool.stops);

		// a visit with a flip and a costume change leaves no texture behind
		int textures = Texture.live;
		driver.tap(200, 300);
		while (!(driver.screen() instanceof TalkingCatScreen))
			driver.frames(1);
		driver.tap(350, 580).tap(30, 500).back();
		assertEquals(textures, Texture.live);
	}
}
