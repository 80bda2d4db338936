// Plain stand-in for the live SDK's publishing state of a room.
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
