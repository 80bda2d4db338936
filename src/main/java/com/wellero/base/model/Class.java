package com.wellero.base.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "class_table")
public class Class {
    @Column(name = "id", isId = true, autoGen = false)
    public int class_id;
    @Column(name = "name")
    public String name;

    public Class() {

    }

    /**
     * Two records are equal when their class_id values match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Class)) {
            return false;
        }
        return ((Class) o).class_id == class_id;
    }
}
