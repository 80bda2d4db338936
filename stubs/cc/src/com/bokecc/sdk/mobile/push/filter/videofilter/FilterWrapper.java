// Plain stand-in for the push SDK's filter wrapper: passes every step on to the wrapped filter.
package com.bokecc.sdk.mobile.push.filter.videofilter;

import java.nio.FloatBuffer;

public class FilterWrapper<T extends BaseVideoFilter> extends BaseVideoFilter {
    private final T filter;

    public FilterWrapper(T filter) {
        this.filter = filter;
    }

    @Override
    public void onInit(int width, int height) {
        super.onInit(width, height);
        filter.onInit(width, height);
    }

    @Override
    public void onDraw(int cameraTexture, int targetFrameBuffer, FloatBuffer shape, FloatBuffer texture) {
        filter.onDraw(cameraTexture, targetFrameBuffer, shape, texture);
    }

    @Override
    public void onDestroy() {
        filter.onDestroy();
    }

    @Override
    public void onDirectionUpdate(int direction) {
        super.onDirectionUpdate(direction);
        filter.onDirectionUpdate(direction);
    }
}
