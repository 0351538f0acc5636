/*
 * Passes the model and the x, y, z coordinates to ModelInstance, which uses them as its
 * transform's translation.
 */
package com.melvetia.realtalkingcat;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

/**
 * A model instance placed at a position.
 */
public class PositionedSprite extends ModelInstance
{
	public PositionedSprite(Model model, float x, float y, float z)
	{
		super(model, x, y, z);
	}
}
