// Stand-in for libGDX's Array: b is the size.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

public class Array<T> {
    final ArrayList<T> items = new ArrayList<>();
    public int b;

    public void add(T item) {
        items.add(item);
        b = items.size();
    }

    public T get(int index) {
        return items.get(index);
    }
}
