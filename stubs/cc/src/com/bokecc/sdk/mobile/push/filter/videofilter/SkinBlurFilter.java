// Plain stand-in for the push SDK's skin smoothing filter: keeps its setting.
package com.bokecc.sdk.mobile.push.filter.videofilter;

public class SkinBlurFilter extends BaseVideoFilter {
    private float stepScale;

    public void setStepScale(float stepScale) {
        this.stepScale = stepScale;
    }
}
