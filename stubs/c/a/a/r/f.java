// Stand-in for libGDX's GL20 (obfuscated name). There is no renderer: every call does nothing.
package c.a.a.r;

public interface f {
    default void glClear(int mask) {}
    default void glClearColor(float r, float g, float b, float a) {}
    default void glEnable(int cap) {}
    default void glDisable(int cap) {}
}
