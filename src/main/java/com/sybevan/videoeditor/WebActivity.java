/*
 * Shows the page at Glob.privacy_link in a WebView with JavaScript enabled. A custom WebViewClient
 * keeps web links inside the view, passes other schemes to outside apps, and reports load errors
 * as toasts.
 */
package com.sybevan.videoeditor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.sybevan.videoeditor.Utility.Glob;

public class WebActivity extends AppCompatActivity {

    private WebView webPrivacyPolicy;

    /**
     * Back closes the activity at once instead of stepping back through pages the WebView has
     * visited.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webPrivacyPolicy = findViewById(R.id.webPrivacyPolicy);
        WebSettings settings = webPrivacyPolicy.getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets page scripts call window.open without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webPrivacyPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView v, int errorCode, String description, String failingUrl) {
                // Reports each load error as a short toast with the WebView's description text.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load inside the WebView. Returning false lets the WebView
                // handle them. Other schemes are handed to an outside app through ACTION_VIEW; with
                // no such app, a toast says so.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WebActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        // Loading starts only after the client is set, so link taps and errors on the first page
        // already go through the handler above.
        webPrivacyPolicy.loadUrl(Glob.privacy_link);
    }
}
