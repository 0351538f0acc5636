package com.melvetia.realtalkingcat;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melvetia.realtalkingcat.screens.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class AndroidLauncherTest
{
	@Test
	public void startShowsTheMenu()
	{
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		MainGame game = (MainGame) launcher.getApplicationListener();
		assertSame(MainGame.menuScreen, game.getScreen());
		assertTrue(MenuScreen.visible);
	}
}
