/*
 * Shows a detail page for a search result in a WebView, building the URL from intent extras. Type
 * 1, the default, loads one of two customer views depending on whether "crmSize" equals "2". Type
 * 2 loads an integrated query view with the service extras. Most extras are encoded with
 * Uri.encode, and managerId and companyId come from the UserInfo singleton. The page title in the
 * header comes from the WebChromeClient callback.
 */
package com.example.myapplication;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.myapplication.bean.UserInfo;
import com.example.myapplication.util.ActivityUtil;
import com.example.myapplication.util.SoftHideKeyBoardUtil;
import com.example.myapplication.util.StatusUtil;

/**
 * No state is kept beyond the views, so every setting comes from the launching intent.
 */
public class FindDetailActivity extends AppCompatActivity {

    public WebView zqstWeb;
    public ImageButton back;
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityUtil.add(this);
        StatusUtil.makeStatusBarTransparent(this);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zqzs_activity_find_detail);

        SoftHideKeyBoardUtil.assistActivity(this);

        back = findViewById(R.id.zqst_back);
        titleText = findViewById(R.id.shitu_title);
        // The listener runs only on a click after onCreate has returned, so zqstWeb is assigned by
        // then. It steps back through web history first and only closes the activity when there is
        // none.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zqstWeb.canGoBack()) {
                    zqstWeb.goBack();
                } else {
                    FindDetailActivity.this.finish();
                }
            }
        });

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.hide();
        }
        Intent intent = getIntent();
        // Extras that were not supplied come back null. Uri.encode returns null for null, so the
        // concatenation puts the text "null" into that parameter.
        int type = intent.getIntExtra("type", 1);
        String accNbr = intent.getStringExtra("accNbr");
        String latnId = intent.getStringExtra("latnId");
        String servId = intent.getStringExtra("servId");
        String custId = intent.getStringExtra("custId");
        String crmCustId = intent.getStringExtra("crmCustId");
        String areaId = intent.getStringExtra("areaId");
        String productType = intent.getStringExtra("productType");
        String accNbr97 = intent.getStringExtra("accNbr97");
        String vipCard = intent.getStringExtra("vipCard");


        zqstWeb = findViewById(R.id.zqst_web);

//        加载不同的url视图

        if (type == 1) {

//            type1
            if ("2".equals(intent.getStringExtra("crmSize"))) {
                // Uses the vipCard and latnId pair instead of the crmCustId and custId pair used
                // in the other branch.
                zqstWeb.loadUrl("http://203.0.113.10:9090/custInfoApp/enterpriseNewView/index?" +
                        "vipCard=" + Uri.encode(vipCard) + "&" +
                        "latnId=" + Uri.encode(latnId) + "&" +
                        "managerId=" + UserInfo.getInstance().getManagerId() + "&" +
                        "companyId=" + UserInfo.getInstance().getCompanyId());
            } else {

                // Values from UserInfo are appended without encoding, unlike the intent extras.
                zqstWeb.loadUrl("http://203.0.113.10:9090/custInfoApp/crmCustView/index" + "?" +
                        "crmCustId=" + Uri.encode(crmCustId) + "&" +
                        "custId=" + Uri.encode(custId) + "&" +
                        "latnId=" + Uri.encode(latnId) + "&" +
                        "managerId=" + UserInfo.getInstance().getManagerId());
            }
        } else if (type == 2) {

//            type2
            zqstWeb.loadUrl("http://203.0.113.10:9090/custInfoApp/integratedQuery/Index" + "?" +
                    "accNbr=" + Uri.encode(accNbr) + "&" +
                    "latnId=" + Uri.encode(latnId) + "&" +
                    "servId=" + Uri.encode(servId) + "&" +
                    "custId=" + Uri.encode(custId) + "&" +
                    "crmCustId=" + Uri.encode(crmCustId) + "&" +
                    "productType=" + Uri.encode(productType) + "&" +
                    "accNbr97=" + Uri.encode(accNbr97) + "&" +
                    "areaId=" + Uri.encode(areaId) + "&" +
                    "managerId=" + UserInfo.getInstance().getManagerId());

        }

        // getUrl reflects the loadUrl call just made, so this logs the built request URL.
        Log.e("url", zqstWeb.getUrl());
        WebSettings settings = zqstWeb.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);//解决图片不显示
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);  // 自动加载图片
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //加载不从缓存

        // With a plain WebViewClient, links and redirects load inside this WebView rather than in
        // an external browser.
        zqstWeb.setWebViewClient(new WebViewClient());//在app内部打开网页
//获取标题
        zqstWeb.setWebChromeClient(new WebChromeClient() {
            // Titles are applied in order. "dict-h5" is skipped and leaves the previous header
            // text in place, while "isee-app" is first set and then replaced with a fixed label.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!"dict-h5".equals(title)) {
                    titleText.setText(title);
                }


                if ("isee-app".equals(title)) {
                    titleText.setText("积分查询");
                }
            }
        });

    }

}
