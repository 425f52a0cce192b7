/*
 * Runs a full-screen activity that loads a validation page from the validate_url extra in a
 * WebView, mirrors the page title into tv_title and shows the progress bar while a page loads. It
 * closes when the close icon is tapped, when a main-frame load fails (after a toast of the error
 * text), or when the page navigates to a URL containing the SMS-sent marker. It registers with
 * AppManager, so the sign-out path's finishAllActivity can close it too.
 */
package com.meltavik.leliao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.utils.AppManager;
import com.meltavik.leliao.utils.ToastUtil;

public class ValidateDialog extends Activity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.pb)
    ProgressBar pb;
    public static final int GET_REGISTER_VALIDATE = 0;
    public static final int GET_FORGOT_VALIDATE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(this, R.layout.dialog_web_validate, null);
        setContentView(contentView);
        AppManager.getAppManager().addActivity(this);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this, contentView);
        initView();
    }


    private void initView() {
        String url = getIntent().getStringExtra("validate_url");
        webView.requestFocus(View.FOCUS_DOWN);
        webView.requestFocusFromTouch();
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title is replaced each time a page reports one, so it follows navigation.
                tv_title.setText(title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pb.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pb.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures end the screen; a failed image or script inside a page
                // is ignored.
                if (!request.isForMainFrame()) {
                    return;
                }
                ToastUtil.showToast(ValidateDialog.this, error.getDescription().toString());
                finish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The page signals a sent code by navigating to a URL containing this fragment;
                // the screen then toasts, sets RESULT_CANCELED with an empty intent and finishes.
                // Returning the superclass result lets the WebView go on loading the URL in either
                // case.
                if (url.contains("#send_smscode_success")) {
                    Toast.makeText(ValidateDialog.this, "验证码已经发送到您的手机", Toast.LENGTH_SHORT).show();
                    Intent data = new Intent();
                    ValidateDialog.this.setResult(RESULT_CANCELED, data);
                    finish();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @OnClick(R.id.iv_close)
    void close() {
        finish();
    }
}
