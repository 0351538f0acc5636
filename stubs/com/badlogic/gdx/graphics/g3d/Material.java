// Stand-in for libGDX's Material: keeps the attributes set on it.
package com.badlogic.gdx.graphics.g3d;

import java.util.ArrayList;
import java.util.List;

public class Material {
    public final List<Object> attributes = new ArrayList<>();

    /**
     * Appends; libGDX replaces one of the same type.
     */
    public void set(Object attribute) { attributes.add(attribute); }
}
