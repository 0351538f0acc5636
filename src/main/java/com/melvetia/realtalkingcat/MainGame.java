/*
 * Keeps the platform interface that screens reach Android through, and when libGDX calls create it
 * builds the single MenuScreen, stored in a static so other screens can return to it. keyDown
 * consumes the back key only while MenuScreen.visible is set, raising MenuScene.bannerShown
 * instead.
 */
package com.melvetia.realtalkingcat;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.melvetia.realtalkingcat.screens.MenuScene;
import com.melvetia.realtalkingcat.screens.MenuScreen;

/**
 * Holds the platform and opens the menu. MenuScreen installs it as input processor: the back key
 * on the menu shows the exit banner.
 */
public class MainGame extends Game implements InputProcessor
{
	public static MenuScreen menuScreen;
	public final TalkingCatView platform;

	public MainGame(TalkingCatView platform)
	{
		this.platform = platform;
	}

	@Override
	public void create()
	{
		menuScreen = new MenuScreen(this);
		setScreen(menuScreen);
	}

	@Override
	public boolean keyDown(int keycode)
	{
		if (keycode == Input.Keys.BACK && MenuScreen.visible)
		{
			MenuScene.bannerShown = true;
			return true;
		}
		return false;
	}
}
