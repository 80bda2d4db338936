// Plain stand-in for a streaming server node and its measured connect time (ms).
package com.bokecc.sdk.mobile.push.entity;

public class SpeedRtmpNode {
    private final String rtmpPath, desc;
    private long connectTime;

    public SpeedRtmpNode(String rtmpPath, String desc) {
        this.rtmpPath = rtmpPath;
        this.desc = desc;
    }

    public String getRtmpPath() { return rtmpPath; }
    public String getDesc() { return desc; }
    public long getConnectTime() { return connectTime; }
    public void setConnectTime(long connectTime) { this.connectTime = connectTime; }
}
