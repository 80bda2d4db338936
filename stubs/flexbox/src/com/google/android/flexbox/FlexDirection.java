// Working replacement of the flexbox direction constants (only the row direction is used).
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
