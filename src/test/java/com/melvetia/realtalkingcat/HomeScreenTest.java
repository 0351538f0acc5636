/*
 * Drives the home hub through GameDriver from the menu. It taps layout points for each tile and
 * checks the resulting screen, the interstitial count, started activities and the static cat
 * models on TalkingCatScreen. Those models are static, so setUp clears them before each test.
 * Tests that need them loaded wait about forty frames after the cat tile.
 */
package com.melvetia.realtalkingcat;

import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.melvetia.realtalkingcat.screens.MenuScene;
import com.melvetia.realtalkingcat.screens.HomeScreen;
import com.melvetia.realtalkingcat.screens.StageScreen;
import com.melvetia.realtalkingcat.screens.PlaygroundMenuScreen;
import com.melvetia.realtalkingcat.screens.PianoGameScreen;
import com.melvetia.realtalkingcat.screens.TalkingCatScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home hub: its tiles, the marker, the exit area and the back key. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class HomeScreenTest
{
	@Before
	public void setUp()
	{
		// Cleared because static fields survive from earlier tests and would hide whether this one
		// loaded them.
		TalkingCatScreen.idleCat = TalkingCatScreen.talkCat = TalkingCatScreen.singCat = null;
		// Granted before the game starts, so the record-audio permission is already held in every
		// test.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
	}

	/** Starts the game and taps play on the menu. */
	static GameDriver openHub()
	{
		GameDriver driver = new GameDriver().tap(200, 450);
		assertTrue(driver.screen() instanceof HomeScreen);
		return driver;
	}

	@Test
	public void catTileLoadsTheCatModelsBehindTheSlideThenOpensThePlaygrounds()
	{
		// A costume is saved to the settings store before launch, so the model load reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences(AndroidLauncher.SETTINGS_PREFS, 0).edit()
				.putString("costume", "tiger").commit();
		GameDriver driver = openHub().tap(120, 540);
		// One interstitial is shown as soon as the tile is tapped.
		assertEquals(1, driver.launcher.interstitial.shown);
		// Ten frames on, the models are still unloaded and the hub remains; forty frames in all
		// finish the load and open the playgrounds.
		driver.frames(10);
		assertTrue(driver.screen() instanceof HomeScreen);
		assertNull(TalkingCatScreen.idleCat);

		driver.frames(30);
		assertTrue(driver.screen() instanceof PlaygroundMenuScreen);
		assertNotNull(TalkingCatScreen.idleCat);
		assertNotNull(TalkingCatScreen.talkCat);
		assertNotNull(TalkingCatScreen.singCat);
	}

	@Test
	public void catTileOpensThePlaygroundsAtOnceOnceTheModelsAreLoaded()
	{
		// Forty frames load the models, then back returns to the hub with the models still held.
		GameDriver driver = openHub().tap(120, 540).frames(40).back();
		assertTrue(driver.screen() instanceof HomeScreen);
		PositionedSprite idle = TalkingCatScreen.idleCat;

		assertTrue(driver.tap(120, 540).screen() instanceof PlaygroundMenuScreen);
		// Same instance, so the second visit reuses the loaded models rather than loading again.
		assertSame(idle, TalkingCatScreen.idleCat);
	}

	@Test
	public void stageTileWaitsWhileAnAdIsOnScreen()
	{
		// A stage tap made straight after reaching the hub this way leaves it on the hub.
		GameDriver driver = new GameDriver().tap(420, 540).tap(200, 450).tap(350, 540);
		assertTrue(driver.screen() instanceof HomeScreen);

		// After two more seconds the same tap opens the stage, and by then two interstitials have
		// been shown in all.
		driver.seconds(2).tap(350, 540);
		assertTrue(driver.screen() instanceof StageScreen);
		assertEquals(2, driver.launcher.interstitial.shown);
	}

	@Test
	public void pianoTileOpensThePianoGame()
	{
		assertTrue(openHub().tap(360, 330).screen() instanceof PianoGameScreen);
	}

	@Test
	public void extrasTileOpensMoreGames()
	{
		GameDriver driver = openHub().tap(120, 320);

		// The extras tile starts an activity for the more-games address and leaves the hub on
		// screen.
		assertEquals(AndroidLauncher.MORE_GAMES_URL, shadowOf(driver.launcher).getNextStartedActivity().getDataString());
		assertTrue(driver.screen() instanceof HomeScreen);
	}

	@Test
	public void markerStaysOffForNoAdsOwnersWithoutALicence()
	{
		GameDriver driver = new GameDriver();
		// Owning the no-ads item alone leaves isNoAds false, and the later tap at (240, 190)
		// starts no activity.
		driver.launcher.billing.setOwned(AndroidLauncher.NO_ADS_ITEM);
		driver.tap(200, 450).tap(240, 190);

		assertFalse(driver.launcher.isNoAds());
		assertNull(shadowOf(driver.launcher).getNextStartedActivity());
	}

	@Test
	public void exitAreaAndBackKeyReturnToTheMenuReleasingTheCatModels()
	{
		GameDriver driver = openHub().tap(120, 540).frames(40).back();
		PositionedSprite idle = TalkingCatScreen.idleCat, talk = TalkingCatScreen.talkCat;
		// The costume texture is read from the first attribute of the first material while the
		// model still exists, so its disposal can be checked afterwards.
		TextureAttribute costume = (TextureAttribute) idle.materials.get(0).attributes.get(0);

		// (60, 40) lies near the bottom left, since layout y counts upward from the bottom.
		driver.tap(60, 40);
		assertSame(MainGame.menuScreen, driver.screen());
		assertNull(TalkingCatScreen.idleCat);
		assertNull(TalkingCatScreen.talkCat);
		assertNull(TalkingCatScreen.singCat);
		assertTrue(idle.model.disposed && talk.model.disposed && costume.texture.disposed);

		// The back key from the hub also returns to the menu, and the menu's banner is not shown.
		driver.tap(200, 450).back();
		assertSame(MainGame.menuScreen, driver.screen());
		assertFalse(MenuScene.bannerShown);
	}
}
