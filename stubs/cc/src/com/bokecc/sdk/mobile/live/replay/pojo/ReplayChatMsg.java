// Plain stand-in for a replay chat message; ordered by time (seconds into the replay), then by creation.
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.concurrent.atomic.AtomicLong;

public class ReplayChatMsg implements Comparable<ReplayChatMsg> {
    private static final AtomicLong SEQ = new AtomicLong();
    private final long seq = SEQ.incrementAndGet();
    private final String userId, userName, content, avatar, userRole;
    private final int time;

    public ReplayChatMsg(String userId, String userName, String content, String avatar, int time, String userRole) {
        this.userId = userId;
        this.userName = userName;
        this.content = content;
        this.avatar = avatar;
        this.time = time;
        this.userRole = userRole;
    }

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getContent() { return content; }
    public String getAvatar() { return avatar; }
    public int getTime() { return time; }
    public String getUserRole() { return userRole; }

    @Override
    public int compareTo(ReplayChatMsg o) {
        return time != o.time ? Integer.compare(time, o.time) : Long.compare(seq, o.seq);
    }
}
