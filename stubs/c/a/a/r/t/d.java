// Stand-in for libGDX's Material (obfuscated name): keeps the attributes set on it.
package c.a.a.r.t;

import java.util.ArrayList;
import java.util.List;

public class d {
    public final List<Object> attributes = new ArrayList<>();

    /** set */
    public void C(Object attribute) { attributes.add(attribute); }
}
