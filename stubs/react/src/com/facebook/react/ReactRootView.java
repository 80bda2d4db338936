// Plain stand-in for the JS engine's root view: no renderer here, so it shows the component name.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ReactRootView extends FrameLayout {

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The manager and initialProperties are ignored; React Native runs the component through the
     * manager with those properties.
     */
    public void startReactApplication(ReactInstanceManager manager, String componentName, Bundle initialProperties) {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText(componentName);
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void unmountReactApplication() {
        removeAllViews();
    }
}
