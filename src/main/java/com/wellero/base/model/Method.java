/*
 * Serializable tag for a method, identified by method_id alone, which getId returns and equals
 * compares. getSecondary always returns 0.
 */
package com.wellero.base.model;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

public class Method implements Taggable, Serializable {
    public String name;
    public int method_id;

    @Override
    public int getId() {
        return method_id;
    }

    @Override
    public int getSecondary() {
        return 0;
    }

    @NotNull
    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof Method && method_id == ((Method) obj).method_id;
    }
}
