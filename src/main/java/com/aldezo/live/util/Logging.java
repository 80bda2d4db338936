/*
 * Static-only holder; its private constructor throws, so no instance can be made.
 */
package com.aldezo.live.util;

public class Logging {

    private Logging() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void e() {
    }
}
