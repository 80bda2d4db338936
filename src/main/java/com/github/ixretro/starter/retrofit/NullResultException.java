/*
 * Unchecked exception carrying only a message, so throwers need not declare it.
 */
package com.github.ixretro.starter.retrofit;

public class NullResultException extends RuntimeException {
    public NullResultException (String msg) {
        super (msg);
    }
}
