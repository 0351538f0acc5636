// Stand-in for libGDX's BufferUtils.
package com.badlogic.gdx.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BufferUtils {
    /** Copies bytes into a ByteBuffer from its start. */
    public static void copy(byte[] src, int srcOffset, Buffer dst, int numElements) {
        // Unlike libGDX, a destination that is not a ByteBuffer throws ClassCastException.
        ByteBuffer buffer = (ByteBuffer) dst;
        buffer.position(0);
        buffer.put(src, srcOffset, numElements);
        buffer.position(0);
    }
}
