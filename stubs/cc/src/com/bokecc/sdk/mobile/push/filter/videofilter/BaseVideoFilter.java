// Plain stand-in for the push SDK's video filter step: no shader renderer here, so drawing is a no-op;
// it keeps its size and direction.
package com.bokecc.sdk.mobile.push.filter.videofilter;

import java.nio.FloatBuffer;

public class BaseVideoFilter {
    protected int width, height, direction;

    public void onInit(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void onDraw(int cameraTexture, int targetFrameBuffer, FloatBuffer shape, FloatBuffer texture) {
    }

    public void onDestroy() {
    }

    public void onDirectionUpdate(int direction) {
        this.direction = direction;
    }
}
