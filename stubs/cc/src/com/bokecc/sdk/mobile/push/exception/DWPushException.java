// Plain stand-in for the push SDK's error type.
package com.bokecc.sdk.mobile.push.exception;

public class DWPushException extends Exception {
    public DWPushException(String message) {
        super(message);
    }
}
