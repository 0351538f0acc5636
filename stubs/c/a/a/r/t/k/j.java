// Stand-in for libGDX's TextureAttribute (obfuscated name).
package c.a.a.r.t.k;

import c.a.a.r.n;

public class j {
    public final n texture;

    public j(n texture) { this.texture = texture; }

    /** createDiffuse */
    public static j i(n texture) { return new j(texture); }
}
