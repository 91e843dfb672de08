/*
 * Shows a web page in a WebView, taking the address from the "url" extra and the mode from the
 * "from" extra. In "classroom_pdf" mode it loads the file through a hosted document viewer with
 * JavaScript on and hides the watermark. Otherwise it shows the watermark, uses "from" as the
 * title and loads the address directly. A progress bar shows while a page loads, a main-frame load
 * error shows NoNetworkLayout whose retry reloads, and Back walks the WebView history before
 * closing.
 */
package com.garmeto.bcapo.activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.views.NoNetworkLayout;

public class WebViewActivity extends BaseActivity implements NoNetworkLayout.NoNetworkListener {

    private WebView mAroundTheWebView;
    private ProgressBar mProgressBar;
    private ImageButton mBackBtn;
    private TextView mTitle;
    private String mFrom, url;
    private NoNetworkLayout noNetworkLayout;
    private ImageView mWaterMarkLogo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAroundTheWebView = findViewById(R.id.webview_around_web);
        mProgressBar = findViewById(R.id.progressBar1);
        mBackBtn = findViewById(R.id.backBtn);
        mTitle = findViewById(R.id.termsTxt);
        mWaterMarkLogo = findViewById(R.id.img);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);
        // The progress bar is shown from page start to page finish for each load.
        mAroundTheWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main page brings up the no-network layout.
                if (request.isForMainFrame()) {
                    noNetworkLayout.setVisibility(View.VISIBLE);
                }
            }

            // Returning true for every URL means the WebView does not load tapped links itself,
            // and nothing here loads them either.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

        mFrom = getIntent().getStringExtra("from");
        url = getIntent().getStringExtra("url");
        loadWebView();
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages in the WebView's own history and closes the activity only
        // when there is none left.
        if (mAroundTheWebView.canGoBack()) {
            mAroundTheWebView.goBack();
        } else
            super.onBackPressed();
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_web_view;
    }

    @Override
    public void tryAgainClick() {
        // Repeats the same load, including the mode choice, from the extras read in onCreate.
        loadWebView();
    }

    private void loadWebView() {
        // JavaScript is turned on only in this branch; the direct-load branch leaves the WebView's
        // settings as they are.
        if (mFrom.equals("classroom_pdf")) {
            mWaterMarkLogo.setVisibility(View.GONE);
            mAroundTheWebView.getSettings().setJavaScriptEnabled(true);
            // Uri.encode percent-encodes the whole address so its own query survives as one
            // parameter: "a.pdf?x=1&y=2" becomes "a.pdf%3Fx%3D1%26y%3D2".
            mAroundTheWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
        } else {
            mWaterMarkLogo.setVisibility(View.VISIBLE);
            // The title shows the "from" extra text exactly as passed in.
            mTitle.setText(mFrom);
            mAroundTheWebView.loadUrl(url);
        }
    }
}
