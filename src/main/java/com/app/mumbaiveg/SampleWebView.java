/*
 * Opens a fixed web page in a WebView with JavaScript, DOM storage and file access enabled. A
 * progress dialog from Constants is shown when each page starts loading and hidden when it
 * finishes. Pressing back clears the saved MenuMainCatId and starts MainActivity rather than
 * closing this screen.
 */
package com.app.mumbaiveg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.mumbaiveg.Util.Constants;

/**
 * SampleWebView Activity
 * display Contact us page
 */
public class SampleWebView extends AppCompatActivity  {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_cart);
        final WebView webView = (WebView)findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // Overview mode with a wide viewport fits pages to the screen width on load.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled( true );
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Constants.showProgressDialog(SampleWebView.this);
                super.onPageStarted(view, url, favicon);


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Constants.hideProgressDialog();
            }
            // Returning false lets the WebView load the link itself instead of handing it to
            // another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        webView.loadUrl("http://contact.example/MumbaiVeg/WebContactUs.html");

    }

    @Override
    public void onBackPressed() {
        Constants.saveData(SampleWebView.this,"MenuMainCatId","");
        Intent intent = new Intent(SampleWebView.this, MainActivity.class);
        startActivity(intent);

    }
}
