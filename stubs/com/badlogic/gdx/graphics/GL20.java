// Stand-in for libGDX's GL20. There is no renderer: every call does nothing.
package com.badlogic.gdx.graphics;

public interface GL20 {
    int GL_DEPTH_BUFFER_BIT = 0x100;
    int GL_COLOR_BUFFER_BIT = 0x4000;
    int GL_SRC_ALPHA = 0x302;
    int GL_ONE_MINUS_SRC_ALPHA = 0x303;
    int GL_DST_COLOR = 0x306;
    int GL_CULL_FACE = 0xB44;
    int GL_DEPTH_TEST = 0xB71;

    default void glClear(int mask) {}
    default void glClearColor(float r, float g, float b, float a) {}
    default void glEnable(int cap) {}
    default void glDisable(int cap) {}
}
