// Stand-in for libGDX's CameraGroupStrategy.
package com.badlogic.gdx.graphics.g3d.decals;

import com.badlogic.gdx.graphics.Camera;

public class CameraGroupStrategy {
    public final Camera camera;

    public CameraGroupStrategy(Camera camera) { this.camera = camera; }
}
