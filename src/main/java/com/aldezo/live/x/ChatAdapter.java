/*
 * Holds chat lines for a RecyclerView. Live messages arrive one at a time through add, and
 * replayed ones arrive in batches through addAll. Each is wrapped in ChatMsg and bound as styled
 * text into the holder's content text view. Items are only appended, so each insert notification
 * targets the end of the list.
 */
package com.aldezo.live.x;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.aldezo.live.R;
import com.aldezo.live.x.adapter.MsgHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<MsgHolder> {

    private List<ChatMsg> mMsgList = new ArrayList<>();
    private LayoutInflater mInflater = null;

    @NonNull
    @Override
    public MsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is taken from the first parent's context and reused after that.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        View view = mInflater.inflate(R.layout.layout_chat_msg, null, false);
        return new MsgHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MsgHolder holder, int position) {
        ChatMsg msg = mMsgList.get(position);

        holder.getContentTv().setText(msg.getMessage(holder.itemView.getContext()));
    }

    @Override
    public int getItemCount() {
        return mMsgList.size();
    }

    public void addAll(Collection<ReplayChatMsg> msgs) {
        for (ReplayChatMsg msg: msgs) {
            mMsgList.add(new ChatMsg(msg));
        }
        // The start index is computed after appending: a list of 3 plus 2 messages has size 5, so
        // positions 3 and 4 are announced.
        notifyItemRangeInserted(mMsgList.size() - msgs.size(), msgs.size());
    }

    public void add(ChatMessage msg) {
        mMsgList.add(new ChatMsg(msg));
        notifyItemInserted(mMsgList.size() - 1);
    }
}
