// Working replacement of the flexbox justify-content constants used by the app.
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_START = 0;
    int CENTER = 2;
}
