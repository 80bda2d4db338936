/*
 * Gives React Native exactly one native module per call: a new UiModule built on the given
 * context, in an immutable singleton list.
 */
package com.zenranix.teacher.phone.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

/**
 * Registers UiModule with the React Native host.
 */
public class UiPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new UiModule(reactContext));
    }
}
