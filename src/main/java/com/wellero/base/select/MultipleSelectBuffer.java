/*
 * Concrete select buffer that always takes a random id from the base constructor.
 */
package com.wellero.base.select;

public class MultipleSelectBuffer extends SelectBuffer {

    @Override
    public void clear() {

    }
}
