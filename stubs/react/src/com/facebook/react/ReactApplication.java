// Plain stand-in for the JS engine's application contract: the Application gives the host.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
