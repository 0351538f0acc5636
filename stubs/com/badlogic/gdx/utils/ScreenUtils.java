// Stand-in for libGDX's ScreenUtils. No renderer: the pixels are a blank buffer.
package com.badlogic.gdx.utils;

public class ScreenUtils {
    public static byte[] getFrameBufferPixels(int x, int y, int width, int height, boolean flipY) {
        // x, y and flipY are ignored.
        return new byte[width * height * 4];
    }
}
