// Plain stand-in for the push settings the push screen receives.
package com.bokecc.sdk.mobile.push.core;

import java.io.Serializable;

public class DWPushConfig implements Serializable {
    public boolean beauty;
    public int bitrate, cameraType, fps, orientation, videoResolution, rtmpNodeIndex;

    public static class DWPushConfigBuilder {
        private final DWPushConfig config = new DWPushConfig();

        public DWPushConfigBuilder beauty(boolean beauty) { config.beauty = beauty; return this; }
        public DWPushConfigBuilder bitrate(int bitrate) { config.bitrate = bitrate; return this; }
        public DWPushConfigBuilder cameraType(int cameraType) { config.cameraType = cameraType; return this; }
        public DWPushConfigBuilder fps(int fps) { config.fps = fps; return this; }
        public DWPushConfigBuilder orientation(int orientation) { config.orientation = orientation; return this; }
        public DWPushConfigBuilder videoResolution(int resolution) { config.videoResolution = resolution; return this; }
        public DWPushConfigBuilder rtmpNodeIndex(int index) { config.rtmpNodeIndex = index; return this; }
        public DWPushConfig build() { return config; }
    }
}
