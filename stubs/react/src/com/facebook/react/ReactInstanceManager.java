// Plain stand-in for the JS engine's instance manager: no JavaScript runs; it holds the native modules
// and calls their @ReactMethod methods by name, synchronously on the caller's thread, as JavaScript would.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {

    private final ReactApplicationContext reactContext;
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();

    public ReactInstanceManager(Context context, List<ReactPackage> packages) {
        reactContext = new ReactApplicationContext(context);
        for (ReactPackage p : packages) {
            for (NativeModule m : p.createNativeModules(reactContext)) {
                // A later module with the same name replaces the earlier one; React Native throws
                // unless the module allows overriding.
                modules.put(m.getName(), m);
            }
        }
    }

    public void onHostResume(Activity activity) {
        reactContext.setCurrentActivity(activity);
    }

    /**
     * This is empty here; React Native also notifies lifecycle listeners that the host paused.
     */
    public void onHostPause(Activity activity) {
    }

    public void onHostDestroy(Activity activity) {
        if (reactContext.getCurrentActivity() == activity) {
            reactContext.setCurrentActivity(null);
        }
    }

    public Object invoke(String moduleName, String methodName, Object... args) {
        NativeModule module = modules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.isAnnotationPresent(ReactMethod.class)
                    && m.getParameterTypes().length == args.length) {
                try {
                    return m.invoke(module, args);
                } catch (InvocationTargetException e) {
                    Throwable c = e.getCause();
                    throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName + "/" + args.length);
    }
}
