// Stand-in for libGDX's Environment: keeps what is added; nothing is lit.
package com.badlogic.gdx.graphics.g3d;

import java.util.ArrayList;
import java.util.List;

public class Environment {
    public final List<Object> lights = new ArrayList<>();

    public Environment add(Object light) { lights.add(light); return this; }
}
