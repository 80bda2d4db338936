/*
 * Callback for a tap on one TalkUser row.
 */
package com.zenranix.teacher.phone.adapter.event;

import android.view.View;

import com.zenranix.teacher.phone.talk.TalkUser;

public interface TalkUserEvent {
    void onTalkUserClick(View view, TalkUser user);
}
