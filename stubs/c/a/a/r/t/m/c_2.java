// Stand-in for libGDX's DirectionalLight (obfuscated name).
package c.a.a.r.t.m;

import c.a.a.r.b_2;

import com.badlogic.gdx.math.i;

public class c_2 {
    public b_2 color;
    public i direction;

    /** set */
    public c_2 c(b_2 color, i direction) {
        this.color = color;
        this.direction = direction;
        return this;
    }
}
