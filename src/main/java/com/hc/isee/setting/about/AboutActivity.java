/*
 * Shows the installed version name and release date, opens a fixed install web page in an outside
 * app, and runs the upgrade flow through UpgradePresenter. A click on the check-version row sends
 * the installed version number to the presenter. onSuccess then gets either a VersionApk or a
 * Float download fraction. A VersionApk picks between a toast, an optional-upgrade dialog and a
 * forced-upgrade dialog, and the Float drives the progress bar. Choosing install shows the
 * progress area and downloads into the directory that init stored in filePath.
 */
package com.hc.isee.setting.about;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.login.bean.VersionApk;
import com.hc.isee.util.DialogUtil;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.webviewlibrary.FileUtil;
import com.valvanex.baselib.util.SettingsUtil;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baseres.utils.ToastUtil;
import com.valvanex.isee.R;

import app.account.UpgradePresenter;

/*
 * 关于界面
 * **/
public class AboutActivity extends BaseActivity {

    public ImageView backView;
    public TextView releaseDateView;
    public TextView versionView;
    public RelativeLayout checkVersionLayout;

    /**
     * Directory for the downloaded upgrade package; it is set in init and read only when an
     * install button in an upgrade dialog is pressed.
     */
    public String filePath;

    /**
     * Container for the progress bar, made visible only when the user chooses to install, just
     * before the download request goes out.
     */
    public LinearLayout downloadParent;
    public ProgressBar downloadProgress;

    /**
     * Set in createPresenter; the click handlers and the dialog buttons call it, so
     * createPresenter must have run before any check or download.
     */
    public UpgradePresenter presenter;
    public TextView urlView;

    @Override
    public void init() {
        filePath = FileUtil.getFilePath(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));

        backView = findViewById(R.id.about_back);
        checkVersionLayout = findViewById(R.id.about_check_version);
        releaseDateView = findViewById(R.id.about_release_date);
        versionView = findViewById(R.id.about_version);
        urlView = findViewById(R.id.tvUrl);
        downloadParent = findViewById(R.id.about_download_parent);
        downloadProgress = findViewById(R.id.about_download_progress);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.finish();
            }
        });

        urlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent();
                intent.setAction("android.intent.action.VIEW");
                // With the VIEW action and an http URI, the system hands the page to whichever
                // installed app handles web links.
                Uri content_url = Uri.parse("http://download.example:9090/mcs/downloads/install.html");
                intent.setData(content_url);
                startActivity(intent);
            }
        });

        releaseDateView.setText(SettingsUtil.getVersiondate(mContext));

        checkVersionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the numeric version, not the display name that is shown in versionView; a
                // VersionApk reply is handled by onSuccess.
                presenter.checkVersion(mContext, SettingsUtil.getVersionNo(mContext));
            }
        });
        versionView.setText("iSee V" + SettingsUtil.getVersionName(this));
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new UpgradePresenter();
        return presenter;
    }

    @Override
    public void loadData() {
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void onSuccess(Object t) {
        // Dispatch is by runtime type: a VersionApk is a check result, and any other object is
        // read as a Float download fraction.
        if (t instanceof VersionApk) {
            final VersionApk versionApk = (VersionApk) t;
            // getUpgrade works as a code. Below 0 means already up to date, 0 offers an optional
            // upgrade with a later button, and 1 forces one with only an install button. A value
            // above 1 matches no branch and shows nothing.
            if (versionApk.getUpgrade() < 0) {
                ToastUtil.show(this, "当前已经是最新版本!");
            } else if (versionApk.getUpgrade() == 0) {
                String msg = getResources().getString(R.string.title_update_isornot) + "\n";
                msg = msg + getResources().getString(R.string.title_vision_name) + versionApk.getName() + "\n";
                msg = msg + getResources().getString(R.string.title_update_name) + versionApk.getInfo() + "\n";
                //新版本提示 是否更新
                DialogUtil.dialog(mContext, getResources().getString(R.string.title_has_newvision), msg,
                        getResources().getString(R.string.install), getResources().getString(R.string.title_see_later),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //下载新版本
                                String url = versionApk.getUpgradeUrl();
                                downloadParent.setVisibility(View.VISIBLE);
                                // Uses the URL from the check result and a fixed file name inside
                                // filePath; Float progress values are then shown by the else
                                // branch below.
                                presenter.downloadApk(mContext, url, filePath, "iSee.apk");
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }, keyListener);
            } else if (versionApk.getUpgrade() == 1) {
                //需要强制升级
                String msg = getResources().getString(R.string.title_need_update) + "\n";
                msg = msg + getResources().getString(R.string.title_vision_name) + versionApk.getName() + "\n";
                msg = msg + getResources().getString(R.string.title_update_name) + versionApk.getInfo() + "\n";
                //新版本提示
                DialogUtil.dialog(mContext, getResources().getString(R.string.title_has_newvision), msg,
                        getResources().getString(R.string.install), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //下载新版本
                                String url = versionApk.getUpgradeUrl();
                                downloadParent.setVisibility(View.VISIBLE);
                                presenter.downloadApk(mContext, url, filePath, "iSee.apk");

                            }
                        }, keyListener);
            }
        } else {
            //下载进度
            Float process = (Float) t;
            // Scales a 0 to 1 fraction to a whole number by truncation: 0.375f becomes 37.5 and is
            // cast down to 37.
            downloadProgress.setProgress((int) (process * 100));
        }
    }

    /**
     * Both upgrade dialogs use this listener. The first Back press (repeat count 0) closes the
     * whole About screen, not only the dialog, and the Search key is consumed so it has no effect
     * on the dialog. Every other key returns false and gets the dialog's default handling.
     */
    public DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode ==  KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                AboutActivity.this.finish();
                return true;
            } else if(keyCode==KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() ==0){
                return true;
            }
            return false;
        }
    };
}
