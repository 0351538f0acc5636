// Stand-in for libGDX's GL20. There is no renderer: every call does nothing.
package com.badlogic.gdx.graphics;

public interface GL20 {
    default void glClear(int mask) {}
    default void glClearColor(float r, float g, float b, float a) {}
    default void glEnable(int cap) {}
    default void glDisable(int cap) {}
}
