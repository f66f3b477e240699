/*
 * Full-screen viewer for a single picture read from the app's file directory. It supports
 * multi-touch zoom and pan. The picture name comes from the intent, and without a name the screen
 * closes. The bitmap is recycled when the activity is destroyed.
 */
package com.valvanex.salelist.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvanex.salelist.R;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.util.BitmapUtil;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;
import com.valvanex.salelist.view.MulitPointTouchListener;
import com.valvanex.webviewlibrary.FileUtil;

/**
 * 图片展示
 */
public class ShowPicAct extends BaseActivity {
    public Bitmap bm;                // 图片
    public String picName;        // 图片名称
    /**
     * Static, so it is shared by every instance. It is set from FileUtil each time extras are
     * present.
     */
    public static String mFilePath;  // 文件路径
    public ProgressBar pgPic;

    @Override
    public void loadData() {
    }

    @Override
    public void initVariables() {
        Bundle extras = getIntent().getExtras();    // 获取页面跳转参数
        if (extras != null) {
            picName = (String) extras.get("picName");
            mFilePath = FileUtil.getFilePath(this);
        }

    }

    /**
     * Created on the activity's thread. Any message it handles hides the progress bar.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pgPic.setVisibility(View.GONE);
        }
    };

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.sale_act_picshow);
        titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
        titleLeft.setOnClickListener(myOnClickListener);
        titleCenter = (TextView) findViewById(R.id.title_bar_center);
        titleCenter.setText("图片");
        pgPic = (ProgressBar) findViewById(R.id.pgPic);
        ImageView ivPic = (ImageView) findViewById(R.id.ivPic); // 图片
        if (StrUtil.isNotEmpty(picName)) {
            // The full path is the directory plus the name, so the name must be relative to that
            // directory.
            bm = BitmapUtil.getSPic(mFilePath + picName);
            ivPic.setImageBitmap(bm);
            BitmapUtil.setMatrixIV(this, ivPic, bm, 0);  // 图片对齐方式;
            // The message is handled after this method returns, so the progress bar is hidden only
            // once the image has been set.
            handler.sendEmptyMessage(0);
            ivPic.setOnTouchListener(new MulitPointTouchListener());

        } else {
            finish();
        }

    }

    /**
     * 监听事件
     **/
    public View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == titleLeft) {
                finish();
            }
        }

    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bm != null) {
            // Frees the bitmap's pixels. After this the ImageView must no longer draw it.
            bm.recycle();
        }
    }
}
