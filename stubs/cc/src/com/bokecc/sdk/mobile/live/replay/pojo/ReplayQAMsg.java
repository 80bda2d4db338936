// Plain stand-in for a replay question and answer.
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayQAMsg {
}
