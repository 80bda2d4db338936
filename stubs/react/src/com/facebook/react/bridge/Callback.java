// Plain stand-in for the JS engine's callback: a function the JavaScript side passes to a native method.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
