// Plain stand-in for the live SDK's chat message.
package com.bokecc.sdk.mobile.live.pojo;

public class ChatMessage {
    private final String userId, userName, message, avatar, time, userRole;

    public ChatMessage(String userId, String userName, String message, String avatar, String time, String userRole) {
        this.userId = userId;
        this.userName = userName;
        this.message = message;
        this.avatar = avatar;
        this.time = time;
        this.userRole = userRole;
    }

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getMessage() { return message; }
    public String getAvatar() { return avatar; }
    public String getTime() { return time; }
    public String getUserRole() { return userRole; }
}
