/*
 * Exposes an id, a display name and a thumbnail URL for each item.
 */
package com.wellero.base;

public interface Resourceable {

    int getId();

    String getName();

    String getThumb();

}
