// Plain stand-in for the JS engine's host activity: an AppCompat activity that reports itself to the
// app's instance manager as the current activity.
package com.facebook.react;

import android.support.v7.app.AppCompatActivity;

public class ReactFragmentActivity extends AppCompatActivity {

    private ReactInstanceManager manager() {
        return getApplication() instanceof ReactApplication
                ? ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager() : null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (manager() != null) manager().onHostResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (manager() != null) manager().onHostPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (manager() != null) manager().onHostDestroy(this);
    }
}
