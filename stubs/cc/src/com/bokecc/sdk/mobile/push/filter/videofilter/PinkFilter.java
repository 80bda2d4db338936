// Plain stand-in for the push SDK's tint filter: keeps its mix colour.
package com.bokecc.sdk.mobile.push.filter.videofilter;

public class PinkFilter extends BaseVideoFilter {
    private final float[] mix = new float[4];

    public PinkFilter(float r, float g, float b, float amount) {
        setMixColor(r, g, b, amount);
    }

    public void setMixColor(float r, float g, float b, float amount) {
        mix[0] = r;
        mix[1] = g;
        mix[2] = b;
        mix[3] = amount;
    }
}
