/*
 * View holder for one conversation row. When the delegate has a profile, binding shows the peer's
 * nickname, the avatar and a summary of the latest message; without one it shows the placeholder
 * "NULL". Every bind makes the whole row open the talk screen for the conversation's peer.
 * getSummary builds the summary text from a message's face and text elements.
 */
package com.zenranix.teacher.phone.talk.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.TalkingActivity;
import com.zenranix.teacher.phone.talk.delegate.TIMConversationDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.wellero.base.utils.GlideHelper;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.nio.charset.Charset;
import java.util.List;

public class TIMConversationHolder extends AbsViewHolder<TIMConversationDelegate> {

    private AppCompatImageView profileIv = findViewById(R.id.profile);
    private AppCompatTextView name = findViewById(R.id.name);
    private AppCompatTextView time = findViewById(R.id.time);
    private AppCompatTextView summary = findViewById(R.id.summary);

    public TIMConversationHolder(View itemView) {
        super(itemView);
        profileIv.setTag(null);
    }

    @Override
    public void onBindView(final Context context, TIMConversationDelegate timConversationDelegate, int position, DelegateAdapter adapter) {
        final TIMConversation conversation = timConversationDelegate.getSource();
        TIMUserProfile profile = timConversationDelegate.getProfile();
        // Only this branch touches the avatar and summary views; the else branch sets just the
        // name.
        if (profile != null) {
            name.setText(profile.getNickName());
            GlideHelper.profile(context, profile.getFaceUrl(), profileIv);
            // Requests a count of one from the conversation extension, so the list holds at most
            // the single latest message.
            List<TIMMessage> lastMsgs = new TIMConversationExt(timConversationDelegate.getSource()).getLastMsgs(1);
            // An empty list, as for a conversation with no stored messages, gives an empty summary
            // and avoids calling get(0).
            String sum = lastMsgs.isEmpty() ? "" : getSummary(lastMsgs.get(0));
            summary.setText(sum);
        } else {
            name.setText("NULL");
        }
        // Set outside the profile check, so a row showing "NULL" still opens TalkingActivity for
        // conversation.getPeer().
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalkingActivity.navToTalk(context, conversation.getPeer());
            }
        });
    }

    /**
     * Concatenates the text of a message's elements in index order; text elements "Hi " then
     * "there" give "Hi there".
     */
    public String getSummary(TIMMessage message) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            // The switch has only Face and Text cases, so elements of any other type add nothing,
            // and a message with no such elements returns "".
            switch (message.getElement(i).getType()) {
                case Face:
                    TIMFaceElem faceElem = (TIMFaceElem) message.getElement(i);
                    byte[] data = faceElem.getData();
                    // Face data is decoded as UTF-8 before it is appended; a face element with
                    // null data adds nothing.
                    if (data != null) {
                        result.append(new String(data, Charset.forName("UTF-8")));
                    }
                    break;
                case Text:
                    TIMTextElem textElem = (TIMTextElem) message.getElement(i);
                    result.append(textElem.getText());
                    break;
            }
        }
        // Returns an empty string, never null, when nothing was appended.
        return result.toString();
    }

}
