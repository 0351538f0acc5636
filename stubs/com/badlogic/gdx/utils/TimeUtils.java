// Stand-in for libGDX's TimeUtils under its real name.
package com.badlogic.gdx.utils;

public class TimeUtils extends c0 {
}
