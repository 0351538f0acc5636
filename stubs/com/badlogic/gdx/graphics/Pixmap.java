// Stand-in for libGDX's Pixmap under its real name; Format maps onto l.b_2 by name.
package com.badlogic.gdx.graphics;

public class Pixmap extends c.a.a.r.l {
    public enum Format { Alpha, RGB565, RGBA4444, RGB888, RGBA8888 }

    public Pixmap(int width, int height, Format format) {
        super(width, height, b_2.valueOf(format.name()));
    }

    public Pixmap(byte[] encoded, int offset, int length) {
        super(encoded, offset, length);
    }
}
