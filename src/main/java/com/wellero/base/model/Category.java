/*
 * Category is a filterable, serializable tag with an id, a name and a color string, and getColor
 * turns that string into a color int.
 */
package com.wellero.base.model;

import android.graphics.Color;

import com.wellero.base.Filterable;

import java.io.Serializable;

public class Category implements Filterable, Serializable {
    public int category_id;
    public String name;
    public String color;

    private int parsedColor = 0;

    public Category() {
    }

    /**
     * Parses color once and caches the result in parsedColor, where 0 means not yet parsed, and
     * replaces white with light gray. An unparsable or null string returns light gray without
     * caching, so parsing is tried again on the next call.
     */
    public int getColor() {
        if (parsedColor == 0) {
            try {
                parsedColor = Color.parseColor(color);
            } catch (Exception e) {
                return Color.LTGRAY;
            }
            if (parsedColor == Color.WHITE) {
                parsedColor = Color.LTGRAY;
            }
        }
        return parsedColor;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getId() {
        return category_id;
    }
}
