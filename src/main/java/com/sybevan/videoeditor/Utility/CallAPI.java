package com.sybevan.videoeditor.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls to the app server. The base address comes from the system property
 * "videoeditor.api.base" and defaults to the maker's server.
 */
public class CallAPI {

    public interface ResultCallBack {
        void onSuccess(int code, String response);

        void onFailure(int code, String message);

        void onCancelled();
    }

    private static final int TIMEOUT_MS = 15000;

    public static String baseUrl() {
        return System.getProperty("videoeditor.api.base", "http://appserver.example/api/");
    }

    /**
     * GETs base + path + params on the calling thread, so callers run it off the main thread. path
     * is a folder under the base ("" for the base itself). useCaches lets the HTTP cache answer;
     * the screens pass false because they keep their own timed copy of the answer. A 2xx answer
     * goes to onSuccess with its body, any other code to onFailure with its status message, and an
     * I/O error to onFailure with code -1.
     */
    public static void callGet(String path, String params, boolean useCaches, ResultCallBack callBack) {
        int code;
        String body;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(baseUrl() + path + params).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(useCaches);
            code = connection.getResponseCode();
            body = code / 100 == 2 ? read(connection.getInputStream()) : connection.getResponseMessage();
        } catch (IOException e) {
            callBack.onFailure(-1, String.valueOf(e));
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (code / 100 == 2) {
            callBack.onSuccess(code, body);
        } else {
            callBack.onFailure(code, body);
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
