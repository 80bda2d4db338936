/*
 * Converts live and replay chat records into one shape and renders it as styled text. The sender
 * name is shown in green followed by a colon, then the content, with each emoticon token displayed
 * as a matching drawable. Drawables are found by reflection on the app's drawable resources, so a
 * token stays plain text when no drawable of that name exists.
 */
package com.aldezo.live.x;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.aldezo.live.R;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatMsg {

    /**
     * Matches tokens made of "[em2_", exactly two digits and "]".
     */
    private static Pattern EMO_PATTERN = Pattern
            .compile("\\[em2_\\d{2}]");

    public String userId;
    public String name;
    public String content;
    public String avatar;
    public String time;
    public String userRole; // 用户身份
    public boolean isPublic;    // 是否是公有聊天

    public ChatMsg(ChatMessage msg) {
        this.userId = msg.getUserId();
        this.name = msg.getUserName();
        this.content = msg.getMessage();
        this.avatar = msg.getAvatar();
        this.time = msg.getTime();
        this.userRole = msg.getUserRole();
    }

    public ChatMsg(ReplayChatMsg msg) {
        this.userId = msg.getUserId();
        this.name = msg.getUserName();
        this.content = msg.getContent();
        this.avatar = msg.getAvatar();
        // Concatenation turns the replay time value into a string.
        this.time = "" + msg.getTime();
        this.userRole = msg.getUserRole();
    }

    public CharSequence getMessage(Context context) {
        SpannableString ss = new SpannableString(content);
        Matcher m = EMO_PATTERN.matcher(content);
        int start = 0;
        // Each search resumes at the end of the previous token, so matches never overlap.
        while (m.find(start)) {
            String emoStr = m.group();
            int from = m.start();

            start = m.end();

            int drawableId = getDrawableResIdByEmoStr(emoStr);
            if (drawableId != 0) {
                ImageSpan span = new ImageSpan(context,
                        drawableId);
                ss.setSpan(span, from, start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(name + ":");
        // The color span covers only the name; the colon keeps the default color.
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(android.R.color.holo_green_dark)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append(ss);

        return ssb;
    }

    private int getDrawableResIdByEmoStr(String emoStr) {
        try {
            Class cls = R.drawable.class;
            // The brackets are stripped to form the field name, e.g. "[em2_05]" looks up
            // R.drawable.em2_05; a missing field yields 0, and the token stays text.
            Field field = cls.getField(emoStr.substring(1, emoStr.length() - 1));
            return field.getInt(cls);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
