// Plain stand-in for a replay broadcast message.
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayBroadCastMsg {
}
