// Stand-in for libGDX's Array.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

public class Array<T> {
    final ArrayList<T> items = new ArrayList<>();
    /**
     * Writing it leaves the list unchanged, unlike libGDX; the next add resets it.
     */
    public int size;

    public void add(T item) {
        items.add(item);
        size = items.size();
    }

    public T get(int index) {
        return items.get(index);
    }
}
