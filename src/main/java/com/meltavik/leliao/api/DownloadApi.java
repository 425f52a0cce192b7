/*
 * Downloads a chat audio file with an AsyncHttpClient and writes it to Config.CACHE_AUDIO_DIR
 * under a name made from the message id and Config.CHAT_AUDIO_SUFFIX. The result goes to a
 * CacheAudioCallback as the saved path or as a message. The singleton keeps only the most recent
 * client and request handle in its fields, and each call replaces them.
 */
package com.meltavik.leliao.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meltavik.leliao.Config;
import com.meltavik.leliao.utils.FileUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.DataAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public class DownloadApi extends BaseApi {

    private static DownloadApi mInstance = null;
    private AsyncHttpClient cacheClient;
    /**
     * Handle of the latest request only; a new call overwrites it.
     */
    private RequestHandle handle;
    private Gson mGson = new GsonBuilder().serializeNulls().create();

    public static DownloadApi getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DownloadApi(context);
        }
        return mInstance;
    }

    public DownloadApi(Context context) {
        super(context);
    }

    /**
     * Downloads a chat audio file and stores it in the audio cache directory.
     */
    public void cacheAudioApi(String url, final int msgId, final CacheAudioCallback cacheAudioCallback) {
        // A fresh client is created on every call, replacing the one in cacheClient.
        cacheClient = new AsyncHttpClient();
        try {
            handle = cacheClient.get(url, new DataAsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                        byte[] responseBody) {
                    // For msgId 42 the file name is "42" followed by CHAT_AUDIO_SUFFIX, so a
                    // second download for the same message targets the same name.
                    String fileName = msgId + Config.CHAT_AUDIO_SUFFIX;
                    File file = FileUtil.getFile(responseBody, fileName,
                            Config.CACHE_AUDIO_DIR);
                    // Success is judged by the file existing after FileUtil.getFile, not by the
                    // HTTP status code.
                    if (file.exists()) {
                        cacheAudioCallback.onSuccess(file.getAbsolutePath());
                    } else {
                        cacheAudioCallback.onFail("缓存失败");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                        byte[] responseBody, Throwable error) {
                    // The failure message is the response body read as UTF-8, or a generic
                    // message when there is no body. If that conversion throws, onFail is never
                    // called.
                    if (responseBody == null) {
                        cacheAudioCallback.onFail("缓存失败");
                        return;
                    }
                    try {
                        cacheAudioCallback.onFail(new String(responseBody,
                                "utf-8"));
                    } catch (UnsupportedEncodingException ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * onSuccess receives the absolute path of the cached file; onFail receives either a fixed
     * message or the server's response body.
     */
    public interface CacheAudioCallback {
        public void onSuccess(String filepath);

        public void onFail(String msg);
    }

}
