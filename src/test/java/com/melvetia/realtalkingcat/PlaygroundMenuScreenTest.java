/*
 * Reaches the playground chooser from the menu with two taps and 40 frames, then drives it with
 * arrow taps, flings built from raw touch events, and back presses. Slides are counted from the
 * sound assets AssetSoundPool recorded. The chosen playground is read from the "playground" string
 * saved in the settings preferences. The static cat models on TalkingCatScreen are cleared first,
 * so a loaded guitar cat can be seen to come from this test.
 */
package com.melvetia.realtalkingcat;

import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.melvetia.realtalkingcat.AssetSoundPool.asset;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.MotionEvent;

import com.melvetia.realtalkingcat.screens.HomeScreen;
import com.melvetia.realtalkingcat.screens.PlaygroundMenuScreen;
import com.melvetia.realtalkingcat.screens.TalkingCatScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** The playground chooser: arrows and flings slide between the five playgrounds; the cat panel opens one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = AssetSoundPool.class)
public class PlaygroundMenuScreenTest
{
	GameDriver driver;

	@Before
	public void openPlaygrounds()
	{
		// These models are static; if guitarCat were left from an earlier test, the check that it
		// is loaded would prove nothing.
		TalkingCatScreen.idleCat = TalkingCatScreen.talkCat = TalkingCatScreen.singCat = null;
		TalkingCatScreen.guitarCat = null;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		// Play at (200, 450), then the playground tile at (120, 540); 40 frames let the screen
		// change finish.
		driver = new GameDriver().tap(200, 450).tap(120, 540).frames(40);
		assertTrue(driver.screen() instanceof PlaygroundMenuScreen);
		// Cleared after opening, so the counts cover only the test's own taps.
		AssetSoundPool.played.clear();
	}

	static long played(String path)
	{
		// asset(path) gives the form in which AssetSoundPool records a sound, so a path can be
		// compared with recorded entries.
		return AssetSoundPool.played.stream().filter(asset(path)::equals).count();
	}

	/** A horizontal fling along y 700, clear of the arrows and the cat panel. */
	void fling(float fromX, float toX)
	{
		// Down, a move to the midpoint, then up, each a frame apart, so the movement is seen as a
		// fling; 40 frames let the slide settle.
		driver.touch(MotionEvent.ACTION_DOWN, fromX, 700);
		driver.frames(1);
		driver.touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 700);
		driver.frames(1);
		driver.touch(MotionEvent.ACTION_UP, toX, 700);
		driver.frames(40);
	}

	String playground()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences(AndroidLauncher.SETTINGS_PREFS, 0)
				.getString("playground", null);
	}

	@Test
	public void arrowsSlideWithTheSlideSoundAndTheCatPanelOpensThatPlayground()
	{
		// The right arrow at (400, 370) plays the slide sound once.
		driver.tap(400, 370);
		assertEquals("the slide sound", 1, played("data/slide.ogg"));
		// Right, right, then left leaves the chooser one place along, on the second playground.
		driver.frames(40).tap(400, 370).frames(40).tap(50, 370).frames(40);

		// After 10 frames the panel tap has not yet changed the screen; after 30 more it has,
		// saving "labadi" and loading the guitar cat.
		driver.tap(200, 300).frames(10);
		assertTrue(driver.screen() instanceof PlaygroundMenuScreen);
		driver.frames(30);
		assertTrue(driver.screen() instanceof TalkingCatScreen);
		assertEquals("labadi", playground());
		assertNotNull(TalkingCatScreen.guitarCat);
	}

	@Test
	public void flingsSlideNoFurtherThanTheFirstAndLastPlayground()
	{
		// A left-to-right fling goes backwards, and from the first playground it slides nothing.
		fling(100, 400);
		assertEquals("no slide back from the first", 0, played("data/slide.ogg"));
		// Five right-to-left flings starting from the first of five playgrounds.
		for (int i = 0; i < 5; i++)
			fling(400, 100);
		// four slides, each with the slide sound and the cash sound that ends it; the fifth fling does nothing
		assertEquals(4, played("data/slide.ogg"));
		assertEquals(4, played("data/cash.ogg"));

		// After four slides the panel opens the last playground, saved as "stage".
		driver.tap(200, 300).frames(40);
		assertEquals("stage", playground());
	}

	@Test
	public void backReturnsToTheHub()
	{
		assertTrue(driver.back().screen() instanceof HomeScreen);

		// back from a playground and then to the hub releases the guitar cat and its costume
		driver.tap(120, 540).frames(40).tap(200, 300).frames(40);
		// The guitar cat's first material attribute holds its costume texture; keeping it lets the
		// test see it disposed after leaving.
		TextureAttribute costume = (TextureAttribute) TalkingCatScreen.guitarCat.materials.get(0).attributes.get(0);
		// The first back leaves the playground for the chooser, the second reaches the hub.
		assertTrue(driver.back().back().screen() instanceof HomeScreen);
		assertTrue(costume.texture.disposed);
	}
}
