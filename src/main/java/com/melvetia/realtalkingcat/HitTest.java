package com.melvetia.realtalkingcat;

import com.badlogic.gdx.math.g;

public class HitTest
{
	/** True when the point lies inside the rectangle, edges included. */
	public static boolean contains(g rect, float x, float y)
	{
		return rect.a(x, y);
	}
}
