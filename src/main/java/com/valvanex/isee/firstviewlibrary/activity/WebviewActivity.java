package com.valvanex.isee.firstviewlibrary.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valvanex.isee.firstviewlibrary.R;
import com.valvanex.isee.firstviewlibrary.util.StatusBarUtil;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;

/**
 * Shows extra "url" (a path relative to the report server, or a full address) under the title
 * extra "title". With isKPI, the title bar offers the indicator's description, extra "kpi".
 */
public class WebviewActivity extends Activity implements View.OnClickListener {
    public static final String BASE_URL = "http://app-server.example:9090/mcs/";

    public TextView titleLeft;
    public TextView titleCenter;
    public TextView titleRight;
    public WebView webView;
    public String kpi;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fv_activity_webview);
        StatusBarUtil.setTransparent(this);
        Intent intent = getIntent();

        titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleLeft.setBackgroundResource(R.drawable.fv_toolbar_btn_back);
        titleLeft.setOnClickListener(this);
        titleCenter = (TextView) findViewById(R.id.title_bar_center);
        titleCenter.setText(intent.getStringExtra("title"));
        titleRight = (TextView) findViewById(R.id.title_bar_right);
        kpi = intent.getStringExtra("kpi");
        if (intent.getBooleanExtra("isKPI", false) && StrUtil.isNotEmpty(kpi)) {
            titleRight.setVisibility(View.VISIBLE);
            titleRight.setOnClickListener(this);
        }

        webView = (WebView) findViewById(R.id.fv_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = intent.getStringExtra("url");
        webView.loadUrl(url.startsWith("http") ? url : BASE_URL + url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_left) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.title_bar_right) {
            new AlertDialog.Builder(this).setTitle("口径说明").setMessage(kpi).setPositiveButton("确定", null).show();
        }
    }
}
