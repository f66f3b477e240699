package com.example.myapplication;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.myapplication.util.ActivityUtil;
import com.example.myapplication.util.PluginWebViewClient;
import com.example.myapplication.util.StatusUtil;

/**
 * One tool of the home menu: the H5 page of the tool named by extra "type".
 */
public class ToolActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityUtil.add(this);
        StatusUtil.makeStatusBarTransparent(this);
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        PluginWebViewClient.open(this, webView, "tool?type=" + getIntent().getStringExtra("type"));
    }
}
