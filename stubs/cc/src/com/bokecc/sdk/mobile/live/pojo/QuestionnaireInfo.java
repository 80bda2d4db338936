// Plain stand-in for the live SDK's questionnaire, kept as the JSON the server sent.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class QuestionnaireInfo {
    private final JSONObject json;

    public QuestionnaireInfo(JSONObject json) {
        this.json = json;
    }
}
