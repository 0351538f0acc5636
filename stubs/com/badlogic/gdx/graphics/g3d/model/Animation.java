// Stand-in for libGDX's 3D model Animation: a is the id, duration in seconds.
package com.badlogic.gdx.graphics.g3d.model;

public class Animation {
    public String a;
    public float duration;

    public Animation(String id, float duration) {
        this.a = id;
        this.duration = duration;
    }
}
