/*
 * Connects questionnaire events from a socket and direct caller requests to the questionnaire HTTP
 * endpoints, and reports the results through DWLiveListener or QuestionnaireListener. Publish and
 * statistics events carry only a questionnaire id, so their handlers fetch the details over HTTP
 * with the viewer's session key and pass a parsed QuestionnaireInfo or QuestionnaireStatisInfo to
 * the listener. Stop and external-publish events go straight from the event payload to the
 * listener. Submitting and fetching start a new thread on each call. The handler keeps no state of
 * its own, and each register method adds one listener to the socket it is given.
 */
package com.bokecc.sdk.mobile.live.socket;

import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问卷处理
 */
public class SocketQuestionnaireHandler {

    private final static String TAG = "SocketQuestionnaire";
    /**
     * Timeout passed to HttpUtil.retrieve for submissions only; every other request in this class
     * passes 5000.
     */
    private static final int REQUEST_TIME_OUT = 10000;

    public SocketQuestionnaireHandler() {
    }

    /**
     * 注册问卷监听回调
     */
    public void registQuestionnaireListener(final DWLiveListener dwLiveListener, final Socket socket, final boolean secure, final Viewer viewer) {
        // With no listener or no socket the call does nothing and reports no error, so no event is
        // ever received.
        if (dwLiveListener == null || socket == null) {
            return;
        }
        socket.on("questionnaire_publish", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    // The first event argument is turned into text and parsed again, so this works
                    // whether the payload arrives as a JSON object or as a JSON string.
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    String questionnaireId = jsonObject.getString("questionnaireId");

                    // The secure flag goes to HttpUtil.getUrl, which builds the address that is
                    // used; the id is then appended as the questionnaireId query parameter.
                    String url = HttpUtil.getUrl("https://api.service.example/api/questionnaire/info", secure);
                    url = url + "?questionnaireId=" + questionnaireId;
                    // The request runs synchronously inside this socket callback and sends the
                    // viewer key as "sessionid=<key>" along with a timeout of 5000.
                    String result = HttpUtil.retrieve(url, 5000, "sessionid=" + viewer.getKey());

                    // A null result means the request produced nothing, and the listener is not
                    // called at all.
                    if (result == null)
                        return;

                    JSONObject resultObj = new JSONObject(result);
                    boolean success = resultObj.getBoolean("success");
                    if (success) {
                        // "datas" holds JSON as text, not as a nested object, so it is read as a
                        // string and parsed a second time before "questionnaire" is taken out of
                        // it.
                        String datasJson = resultObj.getString("datas");
                        JSONObject datasObj = new JSONObject(datasJson);
                        JSONObject questionnaireObj = datasObj.getJSONObject("questionnaire");

                        QuestionnaireInfo questionnaireInfo = new QuestionnaireInfo(questionnaireObj);
                        dwLiveListener.onQuestionnairePublish(questionnaireInfo);
                    } else {
                        // If the failure response has no errorCode, getInt throws and the catch
                        // below handles it, so nothing is logged here.
                        int errorCode = resultObj.getInt("errorCode");
                        Log.e(TAG, "获取问卷的详细信息失败，错误码 " + errorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 注册关闭问卷监听回调
     */
    public void registQuestionnaireStopListener(final DWLiveListener dwLiveListener, final Socket socket) {
        if (dwLiveListener == null || socket == null) {
            return;
        }
        socket.on("questionnaire_publish_stop", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    String questionnaireId = jsonObject.getString("questionnaireId");
                    // Only the id is forwarded, and no HTTP request is made for a stop event.
                    dwLiveListener.onQuestionnaireStop(questionnaireId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 注册问卷监听回调
     */
    public void registExeternalQuestionnaireListener(final DWLiveListener dwLiveListener, final Socket socket, final boolean secure, final Viewer viewer) {
        if (dwLiveListener == null || socket == null) {
            return;
        }
        socket.on("external_questionnaire_publish", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    String title = jsonObject.getString("title");
                    String url = jsonObject.getString("externalUrl");
                    // Title and external address come straight from the payload, and this path
                    // makes no request of its own.
                    dwLiveListener.onExeternalQuestionnairePublish(title, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交问卷
     */
    public void submitQuestionnaire(final QuestionnaireListener questionnaireListener, final Viewer viewer,
                                    final RoomInfo roomInfo, final boolean secure, final String userId, final String questionnaireId, final String answers) {
        // Each call starts its own thread, and onSubmitResult is invoked on that thread, not on
        // the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> parames = new HashMap<String, String>();
                parames.put("userid", userId);
                parames.put("roomid", roomInfo.getId()); // 房间id
                parames.put("questionnaireid", questionnaireId); // 问卷id
                parames.put("viewerid", viewer.getId()); // 访客id
                parames.put("viewername", viewer.getName()); // 访客姓名
                parames.put("answers", answers); // 问卷答案
                String url = HttpUtil.getUrl("https://api.service.example/api/questionnaire/submit", secure);
                // All six values, including the raw answers string, travel in the query string
                // that HttpUtil.createQueryString builds from the map.
                url = url + "?" + HttpUtil.createQueryString(parames);

                String result = HttpUtil.retrieve(url, REQUEST_TIME_OUT, "sessionid=" + viewer.getKey());
                // A failed request is reported as a failure with a fixed message, not as silence
                // as in the event handlers.
                if (result == null) {
                    questionnaireListener.onSubmitResult(false, "提交问卷失败！");
                    return;
                }
                try {
                    JSONObject resultObj = new JSONObject(result);
                    boolean isSuccess = resultObj.getBoolean("success");
                    // Both "success" and "msg" must be present; if either is missing, the catch
                    // below reports a failure.
                    String msg = resultObj.getString("msg");
                    questionnaireListener.onSubmitResult(isSuccess, msg);
                } catch (JSONException e) {
                    Log.e(TAG, "parse data failed");
                    // Every outcome of the request reports to the listener once: null result,
                    // parsed reply, or parse error.
                    questionnaireListener.onSubmitResult(false, "提交问卷失败！");
                }
            }
        }).start();
    }

    /**
     * 注册问卷统计监听回调
     */
    public void registQuestionnaireStatisListener(final DWLiveListener dwLiveListener, final Socket socket, final boolean secure, final Viewer viewer) {
        if (dwLiveListener == null || socket == null) {
            return;
        }
        socket.on("questionnaire_publish_statis", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    String questionnaireId = jsonObject.getString("questionnaireId");

                    String url = HttpUtil.getUrl("https://api.service.example/api/questionnaire/statis/info", secure);
                    // This endpoint takes the id under the lowercase key questionnaireid.
                    url += "?questionnaireid=" + questionnaireId;
                    String result = HttpUtil.retrieve(url, 5000, "sessionid=" + viewer.getKey());

                    if (result == null)
                        return;

                    JSONObject resultObj = new JSONObject(result);
                    boolean success = resultObj.getBoolean("success");
                    if (success) {
                        String dataJsonStr = resultObj.getString("datas");
                        JSONObject dataJsonObj = new JSONObject(dataJsonStr);
                        // Here the whole parsed "datas" object goes to QuestionnaireStatisInfo,
                        // with no inner key picked out.
                        QuestionnaireStatisInfo questionnaireStatisInfo = new QuestionnaireStatisInfo(dataJsonObj);
                        dwLiveListener.onQuestionnaireStatis(questionnaireStatisInfo);
                    } else {
                        int errorCode = resultObj.getInt("errorCode");
                        Log.e(TAG, "获取问卷的统计信息失败，错误码 " + errorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 主动拉取问卷
     */
    public void fetchQuestionnaire(final DWLiveListener dwLiveListener, final boolean secure, final Viewer viewer) {
        // Unlike the register methods, a null listener here is logged before the method returns.
        if (dwLiveListener == null) {
            Log.e(TAG, "dwLiveListener is null, can't fetch questionnaire");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // No questionnaire id is appended, so the viewer's session key is the only
                    // identifier sent.
                    String url = HttpUtil.getUrl("https://api.service.example/api/questionnaire/info", secure);
                    String result = HttpUtil.retrieve(url, 5000, "sessionid=" + viewer.getKey());

                    if (result == null) {
                        Log.e(TAG, "fetch questionnaire result is null");
                        return;
                    }

                    JSONObject resultObj = new JSONObject(result);
                    boolean success = resultObj.getBoolean("success");
                    if (success) {
                        String datasJson = resultObj.getString("datas");
                        JSONObject datasObj = new JSONObject(datasJson);
                        JSONObject questionnaireObj = datasObj.getJSONObject("questionnaire");

                        QuestionnaireInfo questionnaireInfo = new QuestionnaireInfo(questionnaireObj);
                        // A successful fetch reaches the same onQuestionnairePublish callback as a
                        // pushed publish event, so callers handle both the same way.
                        dwLiveListener.onQuestionnairePublish(questionnaireInfo);
                    } else {
                        int errorCode = resultObj.getInt("errorCode");
                        Log.e(TAG, "获取问卷的详细信息失败，错误码 " + errorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 提交问卷回调
     */
    public interface QuestionnaireListener {
        /**
         * Receives the server's success flag and msg, or false with a fixed message when the
         * request or parsing fails, on the submit worker thread.
         */
        void onSubmitResult(boolean isSuccess, String msg);
    }
}
