/*
 * Plays the piano game through the real screens. openPiano reaches PianoGameScreen from the menu
 * and reads its private world by reflection, pickSong picks a title in the song dialog, and play
 * taps like a player by working out, each frame, how far the active lane is from the cat. Game
 * state is read from the world's GameLogic and lanes and from statics on PianoGameScreen and
 * NoteLane. Results are read from the piano's preferences and from the launcher's game-services
 * record. A driver built earlier in the test is reused, so preferences can be seeded before the
 * screen loads them.
 */
package com.melvetia.realtalkingcat.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.melvetia.realtalkingcat.AssetSoundPool;
import com.melvetia.realtalkingcat.GameDriver;
import com.melvetia.realtalkingcat.GameLogic;
import com.melvetia.realtalkingcat.MainGame;
import com.melvetia.realtalkingcat.NoteLane;
import com.melvetia.realtalkingcat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = AssetSoundPool.class)
public class PianoGameScreenTest
{
	static final String MEXICAN = "Mexican Hat Dance";
	/**
	 * Taken as the length of one driver frame in seconds, to turn lane speeds into distances per
	 * frame.
	 */
	static final float FRAME = 0.016f;
	GameDriver driver;
	PianoGameScreen piano;
	PianoWorld world;

	/** Menu play button, then the piano tile of the home hub. */
	void openPiano()
	{
		MenuScene.bannerShown = false;
		AssetSoundPool.played.clear();
		// Reusing a driver the test already built keeps preferences seeded on it for the screen to
		// read.
		if (driver == null)
			driver = new GameDriver();
		driver.tap(200, 450).tap(360, 330);
		piano = (PianoGameScreen) driver.screen();
		// world is a private field of PianoGameScreen, so it is read by reflection.
		world = ReflectionHelpers.getField(piano, "world");
	}

	/** The centre button, then a title picked in the song dialog. */
	void pickSong(String title)
	{
		driver.tap(240, 220);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Clicks the item whose text is the title, then two frames let the pick take effect.
		shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(title));
		driver.frames(2);
	}

	/**
	 * Taps as a player would until done: while the cat rests, it taps when the next lane is a few
	 * frames from reaching it, late enough to land on it, early enough to rise out of its reach
	 * (10 frames from the floor, 7 from a lane). The lane then moves at the next note's speed,
	 * which Mexican Hat Dance lowers to a 2.3rd on its tenth note.
	 */
	void play(BooleanSupplier done)
	{
		GameLogic logic = world.gameLogic;
		// Capped at 3000 frames, so a done condition that never comes ends the loop instead of
		// hanging.
		for (int frame = 0; frame < 3000 && !done.getAsBoolean(); frame++)
		{
			assertFalse("the cat fell", logic.gameOver);
			int k = 0;
			// k is the first active lane; whether it is lane 0 picks the larger or smaller lead
			// below.
			while (!world.lanes.get(k).active)
				k++;
			NoteLane lane = world.lanes.get(k);
			// now is this frame's lane move; next is the move per frame at the next note's speed,
			// which noteIndex 9, the tenth note, lowers.
			float now = NoteLane.speed * FRAME;
			float next = (NoteLane.noteIndex == 9 ? NoteLane.baseSpeed / 2.3f : NoteLane.baseSpeed) * FRAME;
			// A pressed lane comes from one side, measured with the 143 offset; an unpressed one
			// comes from the other, measured with baseY and 7. This frame's move is taken off.
			// Example: with next and now both 4, lane 0 is tapped once the gap is 10 × 4 + 4 + 0.5
			// = 44.5 or less.
			float gap = (lane.pressed ? logic.swingPosition - 143 - lane.position
					: lane.position - logic.swingPosition - logic.baseY + 7) - now;
			// Taps only while the cat rests; otherwise it just steps one frame.
			if (!logic.dropping && gap <= (k == 0 ? 10 : 7) * next + now + 0.5f)
				driver.tap(240, 600);
			else
				driver.frames(1);
		}
	}

	/** How many times these assets played. */
	static long played(String... paths)
	{
		// Paths are turned into their recorded form, and every recording of any of them is
		// counted.
		List<String> assets = Arrays.stream(paths).map(AssetSoundPool::asset).collect(Collectors.toList());
		return AssetSoundPool.played.stream().filter(assets::contains).count();
	}

	long notesPlayed() throws IOException
	{
		// Every file under data/piano counts as a note sound.
		return played(Arrays.stream(driver.launcher.getAssets().list("data/piano")).map(note -> "data/piano/" + note).toArray(String[]::new));
	}

	SharedPreferences prefs()
	{
		// Where the piano saves its best score, theme and song completions.
		return driver.launcher.getSharedPreferences("com.melvetia.realtalkingcat.settings.prefs", 0);
	}

	@Test
	public void centreButtonOpensTheSongDialogAndEachTitleStartsItsSong()
	{
		openPiano();
		// Titles in dialog order, so item i is titles[i].
		String[] titles = driver.launcher.getResources().getStringArray(R.array.song_titles);
		for (int i = 0; i < titles.length; i++)
		{
			List<String> previous = PianoGameScreen.noteSequence;
			driver.tap(240, 220).frames(2);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			// the last pick was forgotten: nothing starts before a title is picked
			assertFalse(PianoGameScreen.songInProgress);
			shadowOf(dialog).clickOnItem(i);
			driver.frames(2);
			assertEquals(titles[i], PianoGameScreen.songTitle);
			// Each pick loads a new note list, with one lane per note.
			assertNotSame(titles[i], previous, PianoGameScreen.noteSequence);
			assertEquals(PianoGameScreen.noteSequence.size(), world.lanes.size());
			assertTrue(PianoGameScreen.songInProgress);
			// Back stops the song, so the next centre tap opens the dialog again.
			driver.back();
		}
	}

	@Test
	public void dropsPlayTheNextNotesAndAPerfectLandingCountsAComboAndZooms() throws IOException
	{
		openPiano();
		pickSong(MEXICAN);
		// By the first perfect landing, at least two notes have dropped, each playing a piano
		// sound, and the combo is 1; ten frames later the mascot has grown past 1.1.
		play(() -> world.gameLogic.perfect);

		assertTrue(NoteLane.noteIndex >= 2);
		assertTrue(notesPlayed() >= NoteLane.noteIndex);
		assertEquals(1, world.gameLogic.combo);
		driver.frames(10);
		assertTrue(PianoWorld.mascot.scale > 1.1f);
	}

	@Test
	public void aMissEndsTheRunTheBestScoreRisesAndLeavingSavesIt()
	{
		driver = new GameDriver();
		// Seeded before openPiano, so the screen loads 1 as the best score.
		prefs().edit().putInt("bestScore", 1).commit();
		openPiano();
		assertEquals(1, PianoGameScreen.bestScore);
		pickSong(MEXICAN);
		// Plays to 3 points, then stops tapping.
		play(() -> world.gameLogic.score >= 3);
		int score = world.gameLogic.score;
		// no more taps: the next lane reaches the resting cat
		driver.seconds(2);

		assertTrue(world.gameLogic.gameOver);
		// Exactly one fail sound plays, whichever of the two. The best score, the submitted score
		// and, after leaving, the saved score all equal the run's score.
		assertEquals(1, played("data/fail.ogg", "data/fail_oh_no.ogg"));
		assertEquals(score, PianoGameScreen.bestScore);
		assertEquals(Integer.valueOf(score), driver.launcher.gameServices.submitted.get(MEXICAN));
		// the back key stops the song, the back area leaves
		driver.back().tap(50, 40);
		assertSame(MainGame.menuScreen, driver.screen());
		assertEquals(score, prefs().getInt("bestScore", 0));
	}

	@Test
	public void aTouchAfterGameOverRestartsTheSong()
	{
		openPiano();
		pickSong(MEXICAN);
		// With no taps the cat is hit; up to 600 frames wait for restartPending, and the game is
		// over by then.
		for (int i = 0; i < 600 && !PianoGameScreen.restartPending; i++)
			driver.frames(1);
		assertTrue(world.gameLogic.gameOver);

		// Any touch then restarts the same song.
		driver.tap(240, 600);
		assertFalse(world.gameLogic.gameOver);
		assertTrue(PianoGameScreen.songInProgress);
		assertEquals(MEXICAN, PianoGameScreen.songTitle);
	}

	@Test
	public void finishingASongMarksOneCompletionAndCountsItsScore()
	{
		openPiano();
		pickSong(MEXICAN);
		// Plays until the game pauses at the end of the song.
		play(() -> world.gameLogic.paused);
		// the last drop lands after the song is marked complete
		driver.frames(60);

		// All 38 notes were played; one completion is saved, but not two.
		assertEquals(38, NoteLane.noteIndex);
		assertTrue(prefs().getBoolean("IsCompleteSong", false));
		assertFalse(prefs().getBoolean("IsCompleteTwoSongs", false));

		int score = world.gameLogic.score;
		// Back stops the song and records the score; the back area at (50, 40) then leaves and
		// saves it.
		driver.back();
		assertEquals(score, PianoGameScreen.bestScore);
		assertEquals(Integer.valueOf(score), driver.launcher.gameServices.submitted.get(MEXICAN));
		driver.tap(50, 40);
		assertSame(MainGame.menuScreen, driver.screen());
		assertEquals(score, prefs().getInt("bestScore", 0));
	}

	@Test
	public void dayNightToggleFlipsTheThemeAndSavesIt()
	{
		openPiano();
		boolean day = PianoGameScreen.isDay;
		BitmapFont font = world.bigFont;
		// The toggle at (50, 370) flips isDay, saves it as IsDay, and builds a new big font.
		driver.tap(50, 370);

		assertEquals(!day, PianoGameScreen.isDay);
		assertEquals(!day, prefs().getBoolean("IsDay", day));
		assertNotSame(font, world.bigFont);
	}

	@Test
	public void storeLinkOpensThePublisherPage()
	{
		openPiano();
		driver.tap(390, 200);

		Intent intent = shadowOf(driver.launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://play.google.com/store/search?q=pub:Example Studio", intent.getDataString());
	}

	@Test
	public void rightAndMenuButtonsShowLeaderboardAndAchievements()
	{
		openPiano();
		// The button at (70, 200) opens the leaderboard, the one at (400, 370) the achievements.
		driver.tap(70, 200).tap(400, 370);

		assertEquals(1, driver.launcher.gameServices.leaderboardShown);
		assertEquals(1, driver.launcher.gameServices.achievementsShown);
	}

	@Test
	public void backKeyStopsASongAndInTheMenuLeavesOnTheThirdPress()
	{
		openPiano();
		pickSong(MEXICAN);
		driver.back();
		assertFalse(PianoGameScreen.songInProgress);

		// With no song playing, the first two presses stay on the piano screen and the next
		// returns to the menu.
		driver.back().back();
		assertSame(piano, driver.screen());
		driver.back();
		assertSame(MainGame.menuScreen, driver.screen());
	}
}
