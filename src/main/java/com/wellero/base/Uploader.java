package com.wellero.base;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Uploader {

    private File from;
    private String fileKey, to;

    private Callback.CommonCallback<String> mCallback;

    private Map<String, String> mParams = new HashMap<>();

    private final static String TAG = "Uploader";


    public static Uploader callbackWith(Callback.CommonCallback<String> callback) {
        return new Uploader(callback);
    }

    private Uploader(Callback.CommonCallback<String> callback) {
        this.mCallback = callback;
    }

    /**
     * Call this methods to set the resource that will upload
     * @param fileKey key of resource on server
     * @param path richMediaPath located on disk
     * @return Uploader
     */
    public Uploader from(String fileKey, String path) {
        return from(fileKey, new File(path));
    }

    /**
     * Call this methods to set the resource that will upload
     * @param fileKey key of resource on server
     * @param from richMediaPath located on disk
     * @return Uploader
     */
    public Uploader from(String fileKey, File from) {
        this.from = from;
        this.fileKey = fileKey;
        return this;
    }

    /**
     * Call this methods to set where the resource will upload to
     * @param to the target url
     * @return Uploader
     */
    public Uploader to(String to) {
        this.to = to;
        return this;
    }

    /**
     * Add a param which will be upload to server with the file
     * @param key key of target param
     * @param value value of target param
     * @return Uploader
     */
    public Uploader withParameter(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    /**
     * Upload the file
     * @return Callback.Cancelable can cancel the upload
     */
    public Callback.Cancelable start() {
        if (from == null || !from.exists()) {
            throw new IllegalStateException("Call from before start");
        }
        if (TextUtils.isEmpty(to)) {
            throw new IllegalStateException("Call to before start");
        }
        final String reqUUID = UUID.randomUUID().toString();

        final RequestParams params = new RequestParams(to);
        params.addBodyParameter(fileKey, from);
        if (!mParams.isEmpty()) {
            Set<String> keySet = mParams.keySet();
            for (String key : keySet) {
                params.addQueryStringParameter(key, mParams.get(key));
                params.addBodyParameter(key, mParams.get(key));
                params.addParameter(key, mParams.get(key));
            }
        }
        params.setMultipart(true);
        Log.v(TAG, TAG + " (" + reqUUID + ") Mupload start " +
                " from=" + from.getAbsolutePath() + " to=" + params.getUri() + " " + params.getBodyContent() + " ");
        List<KeyValue> fileParams = params.getFileParams();
        if (fileParams != null) {
            for (KeyValue kv : fileParams) {
                Log.v(TAG, "file " + kv.key + ":" + kv.getValueStr());
            }
        }
        List<KeyValue> bodyParams = params.getBodyParams();
        if (fileParams != null) {
            for (KeyValue kv : bodyParams) {
                Log.v(TAG, "body " + kv.key + ":" + kv.getValueStr());
            }
        }
        List<KeyValue> stringParams = params.getStringParams();
        if (fileParams != null) {
            for (KeyValue kv : stringParams) {
                Log.v(TAG, "string " + kv.key + ":" + kv.getValueStr());
            }
        }
        List<KeyValue> qsParams = params.getQueryStringParams();
        if (fileParams != null) {
            for (KeyValue kv : qsParams) {
                Log.v(TAG, "qsstring " + kv.key + ":" + kv.getValueStr());
            }
        }

        params.setConnectTimeout(1000 * 60);
        return x.http().post(params, mCallback);

    }
}
