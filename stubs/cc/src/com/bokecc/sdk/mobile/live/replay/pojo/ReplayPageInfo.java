// Plain stand-in for a replay document page.
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayPageInfo {
}
