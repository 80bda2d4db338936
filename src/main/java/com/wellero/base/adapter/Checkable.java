/*
 * Extends the library's checkable contract with accessors for an id, a display name and a
 * thumbnail.
 */
package com.wellero.base.adapter;

public interface Checkable extends com.github.ixretro.adapter.extension.Checkable {
    int getId();
    String getName();
    String getThumb();
}
