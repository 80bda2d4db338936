/*
 * Select buffer typed by T, created with either a random id or a given one.
 */
package com.wellero.base.select;

public class SingleSelectBuffer<T> extends SelectBuffer {
    public SingleSelectBuffer() {
    }

    public SingleSelectBuffer(String id) {
        super(id);
    }

    @Override
    public void clear() {

    }
}
