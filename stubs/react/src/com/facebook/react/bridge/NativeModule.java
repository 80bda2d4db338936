// Plain stand-in for the JS engine's native module type: a named module JavaScript can call.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
