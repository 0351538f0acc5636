/*
 * Splits libGDX's render into update followed by draw, so subclasses can override either one;
 * pause and resume only toggle paused, and the other lifecycle calls do nothing.
 */
package com.melvetia.realtalkingcat.screens;

import com.badlogic.gdx.Screen;

/**
 * A frame runs update (logic), then draw.
 */
public abstract class BaseScreen implements Screen
{
	public boolean disposed;
	public boolean paused;

	public void update(float delta) {}

	public void draw(float delta) {}

	@Override
	public void render(float delta)
	{
		update(delta);
		draw(delta);
	}

	@Override
	public void show() {}

	@Override
	public void hide() {}

	@Override
	public void pause()
	{
		paused = true;
	}

	@Override
	public void resume()
	{
		paused = false;
	}

	@Override
	public void dispose() {}
}
