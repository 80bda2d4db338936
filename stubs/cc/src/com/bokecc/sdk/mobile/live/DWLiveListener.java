// Plain stand-in for the live SDK's room event listener (the questionnaire events the socket handler raises, the
// room's chat).
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;

public interface DWLiveListener {
    void onQuestionnairePublish(QuestionnaireInfo info);

    void onQuestionnaireStop(String questionnaireId);

    void onExeternalQuestionnairePublish(String title, String url);

    void onQuestionnaireStatis(QuestionnaireStatisInfo info);

    void onPublicChatMessage(ChatMessage msg);
}
