// Stand-in for libGDX's GL20 under its real name; does nothing.
package com.badlogic.gdx.graphics;

public interface GL20 extends c.a.a.r.f {
}
