/*
 * Runs one GET to the app server's store_token path off the main thread, sending the app id and
 * the push token saved under Utils.PREF_GCMTOKEN. Afterwards it logs on the main thread whether
 * the server confirmed the token.
 */
package com.sybevan.videoeditor.gcm_notification;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sybevan.videoeditor.Utility.CallAPI;
import com.sybevan.videoeditor.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends the app id (the first execute argument) and the device's stored push token to the app
 * server. The result is true when the server answers {"success":1}.
 */
public class SendAppToken extends AsyncTask<String, Void, Boolean> {
    private final Context context;

    public SendAppToken(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // A one-element array lets the anonymous callback, which can only capture effectively
        // final locals, set the result. It stays false unless onSuccess parses a success value of
        // 1.
        final boolean[] stored = new boolean[1];
        // A token that was never saved is sent as an empty value.
        String token = Utils.getStringValue(context, Utils.PREF_GCMTOKEN, "");
        try {
            // The token is URL-encoded so that characters such as ':' or '/' in it do not break
            // the query string.
            CallAPI.callGet("", "store_token?app_id=" + params[0] + "&token=" + URLEncoder.encode(token, "UTF-8"),
                    false, new CallAPI.ResultCallBack() {
                        @Override
                        public void onSuccess(int code, String response) {
                            try {
                                // optInt gives 0 when "success" is absent, so an answer without
                                // that key counts as not stored.
                                stored[0] = new JSONObject(response).optInt("success") == 1;
                            } catch (JSONException e) {
                                Log.e("SendAppToken", "Bad answer: " + response);
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            Log.e("SendAppToken", code + " " + message);
                        }

                        @Override
                        public void onCancelled() {
                            Log.e("SendAppToken", "Cancelled");
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stored[0];
    }

    @Override
    protected void onPostExecute(Boolean stored) {
        Log.i("SendAppToken", "Token stored: " + stored);
    }
}
