// Plain stand-in for the live SDK's questionnaire statistics, kept as the JSON the server sent.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class QuestionnaireStatisInfo {
    private final JSONObject json;

    public QuestionnaireStatisInfo(JSONObject json) {
        this.json = json;
    }
}
