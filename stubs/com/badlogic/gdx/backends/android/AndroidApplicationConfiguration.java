// Stand-in for libGDX's AndroidApplicationConfiguration (no setting is read).
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}
