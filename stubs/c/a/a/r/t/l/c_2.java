// Stand-in for libGDX's DecalBatch (obfuscated name). No renderer: add and flush do nothing.
package c.a.a.r.t.l;

public class c_2 {
    public c_2(a_2 strategy) {}

    public void h(b_2 decal) {}
    public void n() {}
}
