package com.wellero.base.model;

import org.jetbrains.annotations.NotNull;

public class Method implements Taggable {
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
