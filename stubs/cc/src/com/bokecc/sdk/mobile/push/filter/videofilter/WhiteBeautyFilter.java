// Plain stand-in for the push SDK's whitening filter: keeps its setting.
package com.bokecc.sdk.mobile.push.filter.videofilter;

public class WhiteBeautyFilter extends BaseVideoFilter {
    private float whiteness;

    public void setWhiteness(float whiteness) {
        this.whiteness = whiteness;
    }
}
