// Working replacement of the video SDK's error type.
package com.bokecc.sdk.mobile.exception;

public class DreamwinException extends Exception {
    public DreamwinException(String message) {
        super(message);
    }

    public DreamwinException(String message, Throwable cause) {
        super(message, cause);
    }
}
