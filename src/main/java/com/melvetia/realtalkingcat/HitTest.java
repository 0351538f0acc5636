/*
 * Tests whether a touch point lies within a hit area, through Rectangle.contains.
 */
package com.melvetia.realtalkingcat;

import com.badlogic.gdx.math.Rectangle;

public class HitTest
{
	/** True when the point lies inside the rectangle, edges included. */
	public static boolean contains(Rectangle rect, float x, float y)
	{
		return rect.contains(x, y);
	}
}
