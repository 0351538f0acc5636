/*
 * Checks that a freshly launched game settles on the shared menu screen, with the menu flagged
 * visible.
 */
package com.melvetia.realtalkingcat;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melvetia.realtalkingcat.screens.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class AndroidLauncherTest
{
	@Test
	public void startShowsTheMenu()
	{
		// Seven frames pass in all, since the constructor already runs two.
		GameDriver driver = new GameDriver().frames(5);

		assertSame(MainGame.menuScreen, driver.screen());
		assertTrue(MenuScreen.visible);
	}
}
