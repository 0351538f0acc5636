// Stand-in for libGDX's SpriteBatch under its real name.
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch extends g {
}
