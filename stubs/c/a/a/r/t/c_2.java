// Stand-in for libGDX's Environment (obfuscated name): keeps what is added; nothing is lit.
package c.a.a.r.t;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<Object> lights = new ArrayList<>();

    /** add */
    public c_2 F(Object light) { lights.add(light); return this; }
}
