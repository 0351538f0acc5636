// Stand-in for libGDX's TextureAttribute.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.Texture;

public class TextureAttribute {
    public final Texture texture;

    public TextureAttribute(Texture texture) { this.texture = texture; }

    /**
     * Keeps no attribute type, unlike libGDX's diffuse type.
     */
    public static TextureAttribute createDiffuse(Texture texture) { return new TextureAttribute(texture); }
}
