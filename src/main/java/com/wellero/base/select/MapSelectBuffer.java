/*
 * Select buffer holding a HashMap from K to V, created with either a random id or a given one.
 */
package com.wellero.base.select;

import java.util.HashMap;
import java.util.Map;

public class MapSelectBuffer<K, V> extends SelectBuffer {
    private Map<K, V> mMap = new HashMap<>();

    public MapSelectBuffer() {
    }

    public MapSelectBuffer(String id) {
        super(id);
    }

    @Override
    public void clear() {
    }
}
