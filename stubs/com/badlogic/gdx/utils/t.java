// Stand-in for libGDX's ScreenUtils (obfuscated name). No renderer: the pixels are a blank buffer.
package com.badlogic.gdx.utils;

public class t {
    /** getFrameBufferPixels, RGBA */
    public static byte[] a(int x, int y, int width, int height, boolean flipY) {
        return new byte[width * height * 4];
    }
}
