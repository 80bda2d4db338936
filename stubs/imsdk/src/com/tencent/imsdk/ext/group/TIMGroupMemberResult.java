// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk.ext.group;

/** result: 1 added, 2 already a member. */
public class TIMGroupMemberResult {
    final String user;
    final long result;

    public TIMGroupMemberResult(String user, long result) {
        this.user = user;
        this.result = result;
    }
}
