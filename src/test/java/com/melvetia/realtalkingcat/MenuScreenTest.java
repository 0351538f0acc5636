/*
 * Drives the menu on a 480x800 layout through GameDriver taps, frames and back presses. It then
 * checks the screen reached, the intents the launcher started, saved preferences, toasts, and the
 * counters on the launcher's interstitial and game-services objects. MenuScreen and MenuScene keep
 * their state in statics that carry over between tests, so setUp clears the progress and grants
 * the microphone permission first. Going offline clears the active network in the shadowed
 * ConnectivityManager: some tests do this before the driver starts, others part way through, to
 * show when the menu checks the connection.
 */
package com.melvetia.realtalkingcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.melvetia.realtalkingcat.screens.MenuScene;
import com.melvetia.realtalkingcat.screens.HomeScreen;
import com.melvetia.realtalkingcat.screens.MenuScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The menu's buttons, its cash bonus and the exit banner that the back key shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = AssetSoundPool.class)
public class MenuScreenTest
{
	/**
	 * Common prefix of the store links; the package name appended to it picks the app's page.
	 */
	static final String STORE = "http://play.google.com/store/apps/details?id=";

	@Before
	public void setUp()
	{
		// progress is static, so a value left by an earlier test would otherwise carry into this
		// one.
		MenuScreen.progress = 0;
		// no permission request in the started activities
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
	}

	/**
	 * With no active network the app sees no connection, and this lasts for the rest of the test.
	 */
	static void goOffline()
	{
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** The link the last tap opened (an ACTION_VIEW intent), null when none. */
	static String opened(GameDriver driver)
	{
		// getNextStartedActivity removes the intent from the shadow's queue, so each call reports
		// only activities started since the previous call, and null once none are left.
		Intent intent = shadowOf(driver.launcher).getNextStartedActivity();
		if (intent == null)
			return null;
		// Every link is expected to open through a view intent; any other action fails the test
		// here.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void linksOpenTheirPages()
	{
		GameDriver driver = new GameDriver();
		// Button centres in screen coordinates, in the same order as the expected links below; the
		// fifth and seventh buttons both lead to the same store page.
		float[][] buttons = {{420, 470}, {360, 400}, {450, 400}, {50, 250}, {240, 250}, {400, 200},
				{50, 100}, {240, 100}, {400, 100}, {50, 420}};
		List<String> urls = new ArrayList<>();
		for (float[] button : buttons)
			urls.add(opened(driver.tap(button[0], button[1])));

		assertEquals(Arrays.asList(STORE + "com.examplestudio.realtalkingcat",
				"http://www.facebook.com/examplestudio", "http://twitter.com/examplestudio",
				STORE + "com.examplestudio.realtalkingmonkey", STORE + "com.sampleapps.talkingparrot",
				STORE + "com.examplestudio.talkingsanta", STORE + "com.sampleapps.talkingparrot",
				STORE + "com.sampleapps.talkingmonkey", STORE + "com.examplestudio.dancingtalkingelephants",
				AndroidLauncher.MORE_GAMES_URL), urls);
	}

	@Test
	public void storeButtonsStayOffWhenStartedOffline()
	{
		goOffline();
		GameDriver driver = new GameDriver();

		// Started offline, the buttons at (240, 250) and (50, 420) open nothing, while the first
		// store link at (420, 470) still opens.
		assertNull(opened(driver.tap(240, 250)));
		assertNull(opened(driver.tap(50, 420)));
		assertEquals(STORE + "com.examplestudio.realtalkingcat", opened(driver.tap(420, 470)));
	}

	@Test
	public void cashCounterSavesTheBonusThenShowsAnAd()
	{
		Context app = RuntimeEnvironment.getApplication();
		// A saved score of 50 lets the bonus show as a rise from 50 to 150.
		app.getSharedPreferences(MenuScreen.PREFS_FILENAME, 0).edit().putInt("score", 50).commit();
		// a fresh start: the launcher has loaded the ad
		GameDriver driver = new GameDriver().tap(20, 630);
		// while the bonus panel is up, only the cash button answers
		assertSame(MainGame.menuScreen, driver.tap(200, 450).screen());

		// The cash button starts the counter. After 260 frames progress has reached at least 100,
		// yet the score is still 50 and no ad has shown, so the bonus is saved only at a later
		// step.
		driver.tap(240, 280).frames(260);
		assertTrue(MenuScreen.progress >= 100);
		assertEquals(50, app.getSharedPreferences(MenuScreen.PREFS_FILENAME, 0).getInt("score", 0));
		assertEquals(0, driver.launcher.interstitial.shown);

		// Three more seconds: the score rises by 100 to 150, one interstitial shows and the bonus
		// panel closes.
		driver.seconds(3);
		assertEquals(150, app.getSharedPreferences(MenuScreen.PREFS_FILENAME, 0).getInt("score", 0));
		assertEquals(1, driver.launcher.interstitial.shown);
		assertFalse(MenuScreen.bonusActive);
	}

	@Test
	public void collectedCashShowsAnAdOnlineElseAToastAndClosesThePanel()
	{
		GameDriver driver = new GameDriver();
		// The bonus is marked ready directly, before the taps at (420, 620) and (240, 280) collect
		// it.
		MenuScreen.bonusReady = true;
		driver.tap(420, 620).tap(240, 280);
		assertEquals(1, driver.launcher.interstitial.shown);
		assertFalse(MenuScreen.bonusActive);

		// the next ad was loaded after the first was shown
		driver.seconds(2).tap(420, 620).tap(240, 280);
		assertEquals(2, driver.launcher.interstitial.shown);

		// Offline, collecting shows a toast and no third ad, stops the counter and closes the
		// panel, so play at (200, 450) reaches the hub again.
		goOffline();
		driver.tap(20, 630).tap(240, 280);
		assertEquals("Connect to the internet for more cash", ShadowToast.getTextOfLatestToast());
		assertEquals(2, driver.launcher.interstitial.shown);
		assertFalse(MenuScreen.cashRunning);
		assertTrue(driver.tap(200, 450).screen() instanceof HomeScreen);
	}

	@Test
	public void soundSettingSilencesCollectAndCash()
	{
		// With the sound setting off, starting the cash counter plays nothing; played is cleared
		// after the driver starts, so startup sounds are not counted.
		RuntimeEnvironment.getApplication().getSharedPreferences(AndroidLauncher.SETTINGS_PREFS, 0).edit()
				.putBoolean("playSound", false).commit();
		GameDriver driver = new GameDriver();
		AssetSoundPool.played.clear();

		driver.tap(20, 630).tap(240, 280);
		assertTrue(MenuScreen.cashRunning);
		assertEquals(Arrays.asList(), AssetSoundPool.played);
	}

	@Test
	public void adButtonShowsAnInterstitial()
	{
		// The ad button at (420, 540) shows one interstitial and leaves the launcher blocking
		// further ones.
		GameDriver driver = new GameDriver().tap(420, 540);

		assertEquals(1, driver.launcher.interstitial.shown);
		assertTrue(driver.launcher.isInterstitialBlocked());
	}

	@Test
	public void connectSignsInOnlineElseAToast()
	{
		// Online, the connect button at (400, 280) signs game services in.
		GameDriver driver = new GameDriver().tap(400, 280);
		assertTrue(driver.launcher.gameServices.signedIn);

		// Reset by hand so the test can see that the offline tap does not sign in again.
		driver.launcher.gameServices.signedIn = false;
		goOffline();
		driver.tap(400, 280);
		assertEquals("Please connect to the internet", ShadowToast.getTextOfLatestToast());
		assertFalse(driver.launcher.gameServices.signedIn);
		// the connect button takes the tap: the store button under it opens nothing
		assertNull(opened(driver));
	}

	@Test
	public void backShowsTheExitBannerWhoseExitLeaves()
	{
		// On the menu, back shows the exit banner instead of leaving.
		GameDriver driver = new GameDriver().back();
		assertTrue(MenuScene.bannerShown);
		// the banner takes every tap: play does not open the hub
		assertSame(MainGame.menuScreen, driver.tap(200, 450).screen());
		assertFalse(driver.launcher.isFinishing());

		// The banner's exit button at (390, 310) finishes the activity.
		driver.tap(390, 310);
		assertTrue(driver.launcher.isFinishing());
	}

	@Test
	public void bannerNextOpensMoreGamesAndCloseHidesIt()
	{
		// On the banner, (240, 300) opens the more-games link and leaves the banner up.
		GameDriver driver = new GameDriver().back().tap(240, 300);
		assertEquals(AndroidLauncher.MORE_GAMES_URL, opened(driver));
		assertTrue(MenuScene.bannerShown);

		// The close button at (90, 310) hides the banner, after which play reaches the hub again.
		driver.tap(90, 310);
		assertFalse(MenuScene.bannerShown);
		assertTrue(driver.tap(200, 450).screen() instanceof HomeScreen);
	}

	@Test
	public void backShowsTheBannerAfterTheAppComesBack()
	{
		GameDriver driver = new GameDriver();
		// A pause and resume of the activity must not change how the back key is handled.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(driver.launcher);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(driver.launcher);

		driver.back();
		assertTrue(MenuScene.bannerShown);
	}
}
