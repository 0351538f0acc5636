// Stand-in for libGDX's ModelLoader (obfuscated name); a_2 is its parameters type.
package c.a.a.o.c;

import com.badlogic.gdx.files.FileHandle;

public abstract class d<P extends d.a_2> {
    public static class a_2 {}

    /** loadModel */
    public abstract c.a.a.r.t.e a(FileHandle file);
}
