// Stand-in for libGDX's ApplicationListener.
package com.badlogic.gdx;

/**
 * Lacks libGDX's resize(int, int).
 */
public interface ApplicationListener {
    void create();
    void render();
    void pause();
    void resume();
    void dispose();
}
