// Plain stand-in for the replay event listener.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

public interface DWLiveReplayListener {
    void onPageInfoList(ArrayList<ReplayPageInfo> pages);

    void onInitFinished();

    void onPageChange(String docId, String docName, int pageIndex, int time);

    void onException(DWLiveException exception);

    void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs);

    void onChatMessage(TreeSet<ReplayChatMsg> chatMsgs);

    void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> msgs);
}
