/*
 * Exposes a numeric id and a display name for each selectable item.
 */
package com.wellero.base;

/**
 * 可筛选数据
 */
public interface Filterable {

    int getId();

    String getName();

}
