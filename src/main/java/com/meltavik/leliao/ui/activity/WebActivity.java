/*
 * Shows a web page, with a progress dialog while it loads and an error panel with a retry button
 * when loading fails. start puts the address in the intent. onCreate binds the holder and hides
 * the error panel, then initView loads the page and installs the clients. isError and errUrl carry
 * a failure from onReceivedError to onPageFinished, which chooses between the page and the error
 * panel, and on to the retry click.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.DialogHelper;

public class WebActivity extends BaseActivity {
    /**
     * Intent extra key for the address to open. initView needs this extra, because Uri.parse
     * throws when it is given null.
     */
    public static final String WEB_URL = "web_url";
    private ViewHolder mHolder;
    /**
     * Set by a failed load. It is cleared when retry is tapped or a page finishes cleanly, and
     * onPageFinished reads it to decide what to show.
     */
    private boolean isError = false;
    /**
     * Address of the last failed load, which the retry button reloads.
     */
    private String errUrl;

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra(WEB_URL, url));
    }

    /** The page at the end of a live class (its ranking). */
    public static void start(Context context, com.meltavik.leliaolib.entity.LiveEndEntity liveEndEntity) {
        start(context, liveEndEntity.rank_url);
    }

    public static void launch(Context context, String url) {
        start(context, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.web_activity);
        mHolder = new ViewHolder(mContent);
        addEmptyErrorLayout();
        empty_error_layout.setVisibility(View.GONE);

        initView();
    }

    private void initView() {
        // Appends a timestamp query parameter holding the current time in milliseconds, so each
        // opening requests a distinct URL. For example, an address ending in ?a=1 ends in
        // ?a=1&timestamp=<millis> instead.
        final String url = Uri.parse(getIntent().getStringExtra(WEB_URL)).buildUpon()
                .appendQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()))
                .build().toString();
        mHolder.webView.loadUrl(url);
        mHolder.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(title);
            }
        });

        mHolder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The back key on the progress dialog closes both the dialog and the activity.
                // Returning false lets the dialog still handle the key itself.
                DialogHelper.showProgressDialog(mContext, new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode != KeyEvent.KEYCODE_BACK) {
                            return false;
                        }
                        DialogHelper.dismissProgressDialog();
                        finish();
                        return false;
                    }
                });
                // The page stays hidden until onPageFinished decides whether the load succeeded.
                mHolder.webView.setVisibility(View.GONE);
                empty_error_layout.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DialogHelper.dismissProgressDialog();
                // The flag was set by onReceivedError during this load. The page is hidden and the
                // error panel is shown with a retry listener.
                if (isError) {
                    mHolder.webView.setVisibility(View.GONE);
                    empty_error_layout.setVisibility(View.VISIBLE);
                    error_msgTv.setText(getString(R.string.request_error));
                    title.setText("加载错误");
                    //刷新
                    mTryRefresh.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the flag first, so the next onPageFinished shows the page
                            // unless the reload fails again.
                            isError = false;
                            mHolder.webView.setVisibility(View.GONE);
                            mHolder.webView.loadUrl(errUrl);
                        }
                    });
                } else {
                    mHolder.webView.setVisibility(View.VISIBLE);
                    isError = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                mHolder.webView.setVisibility(View.GONE);
                isError = true;
                errUrl = failingUrl;
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL carrying this fragment means the SMS code was sent. The screen then shows
                // a toast and finishes with result code 0 (Activity.RESULT_CANCELED) and an empty
                // intent. The method still returns super's value, so the WebView goes on to load
                // the URL itself.
                if (url.contains("#send_smscode_success")) {
                    Toast.makeText(mContext, "验证码已经发送到您的手机", Toast.LENGTH_SHORT).show();
                    Intent data = new Intent();
                    setResult(0, data);
                    finish();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        mHolder.webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Holds the two views of web_activity, which ButterKnife binds from the view passed in.
     */
    class ViewHolder {
        @Bind(R.id.webview)
        WebView webView;
        @Bind(R.id.fl_root)
        FrameLayout fl_root;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
