// Stand-in for libGDX's DirectionalLight.
package com.badlogic.gdx.graphics.g3d.environment;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;


public class DirectionalLight {
    public Color color;
    public Vector3 direction;

    public DirectionalLight set(Color color, Vector3 direction) {
        this.color = color;
        // Keeps the references; libGDX copies and normalises the direction.
        this.direction = direction;
        return this;
    }
}
