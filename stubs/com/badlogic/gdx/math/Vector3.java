// Stand-in for libGDX's Vector3 under its real name.
package com.badlogic.gdx.math;

public class Vector3 extends i {
}
