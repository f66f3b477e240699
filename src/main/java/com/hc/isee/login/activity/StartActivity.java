/*
 * Decides where the app goes at launch. It asks for the phone-state permission where the platform
 * needs it, offers network settings when there is no connection, then records the device and
 * version data and asks the presenter for version, configuration and login results. Those results
 * come back through onSuccess as different object types, which are told apart by instanceof. Each
 * type leads to an upgrade dialog, an APK download, a plugin update or a move to the welcome,
 * login or loading screen. The versionChanged flag is set by updateVersionInfo and read later by
 * navigateNext and by the login branch of onSuccess, so the version must be updated first.
 */
package com.hc.isee.login.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.databinding.ActivityStartBinding;
import com.hc.isee.home.bean.PluginVersion;
import com.hc.isee.login.bean.VersionApk;
import com.hc.isee.util.ApkOperatorManager;
import com.hc.isee.util.DialogUtil;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.DeviceUtil;
import com.valvanex.webviewlibrary.FileUtil;
import com.valvanex.baselib.util.NetManager;
import com.valvanex.baselib.util.SettingsUtil;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.data.UserInfo;
import com.valvanex.fyh.httplibrary.utils.LOG;
import com.valvanex.isee.R;
import com.valvanex.webviewlibrary.bean.ApkItem;

import app.account.UpgradePresenter;
import app.download.listener.DownloadListener;
import app.download.listener.TaskListener;
import app.log.Logger;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class StartActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    public ActivityStartBinding binding;

    public String filePath;
    public UpgradePresenter presenter;
    public ApkOperatorManager apkOperatorManager;
    /**
     * Set by updateVersionInfo when the installed version name differs from the stored one; it
     * chooses the welcome screen over the normal next screen.
     */
    public boolean versionChanged = false;
    /**
     * Set only after the system settings screen starts, so onResume re-checks the network once, on
     * return from that screen.
     */
    private boolean networkSettingsOpened = false;

    public String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Shared by the upgrade and plugin dialogs. A first Back press closes the whole activity, and
     * a first Search press is consumed so it does nothing. Returning true marks the key as
     * handled, and any other key is left to the dialog.
     */
    public DialogInterface.OnKeyListener dialogKeyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            boolean flag = false;

            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                finish();
                flag = true;
            } else if (keyCode == KeyEvent.KEYCODE_SEARCH
                    && event.getRepeatCount() == 0) {
                flag = true;
            }

            return flag;
        }
    };

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        // 创建协调器
        presenter = new UpgradePresenter();

        return presenter;
    }

    /**
     * Compares the installed version name with the stored one before overwriting it. For example,
     * stored "1.2" and installed "1.3" set versionChanged to true, and "1.3" is then saved. If the
     * package lookup fails, versionChanged keeps its previous value and nothing is stored.
     */
    public final void updateVersionInfo() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            versionChanged = !info.versionName.equals(SettingsUtil.getVersionName(context));

            SettingsUtil.setVersionName(info.versionName, context);
            SettingsUtil.setVersionNo(info.versionCode, context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run updateVersionInfo before the presenter calls, because both calls read the version
     * number it has just stored.
     */
    public final void loadVersionInfo() {
        // 记录设备标识
        SettingsUtil.setImei(DeviceUtil.getDeviceID(context), context);
        updateVersionInfo();
        presenter.checkVersion(context, SettingsUtil.getVersionNo(context));
        presenter.loadConfigure(context, SettingsUtil.getVersionNo(context));
    }

    /**
     * Picks among three routes. A saved login state starts autoLogin, whose result returns through
     * onSuccess as a UserInfo. Otherwise a version change opens the welcome screen, and anything
     * else opens the login screen. Both screen routes finish this activity so Back does not return
     * to it.
     */
    public void navigateNext() {
        String userName = User.getInstance().getUserName();
        SettingsUtil.setUserName(userName, context);

        // 自动登录
        if (SettingsUtil.getLogin(context)) {
            // 已经登录过，自动登录
            autoLogin();
            LOG.e("" + SettingsUtil.getLogin(context));
        } else if (versionChanged) { // 版本有更新
            Intent intent = new Intent(context, WelcomeActivity.class);
            startActivity(intent);
            finish();
        } else { // 跳转用户登录界面
            Intent intent = new Intent(context, LoginMsgActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 自动登录
     */
    public final void autoLogin() {
        String phone = SettingsUtil.getPhone(context);
        presenter.loginUser(context, phone, User.getInstance().getLoginToken());

    }

    @Override
    public void init() {
        filePath = FileUtil.getFilePath(this);
        StatusBarColorUtil.setColor(this, 0xffffff);
        apkOperatorManager = new ApkOperatorManager(context);
    }

    @Override
    public void initView(Bundle bundle) {
        binding = (ActivityStartBinding) bindContentView(R.layout.activity_start);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (EasyPermissions.hasPermissions(this, permissions)) {
                checkNetwork();
            } else {
                EasyPermissions.requestPermissions(this, "APP运行需要“获取手机”权限，请授权", 1000, permissions);
            }
        } else {
            checkNetwork();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //二次请求权限，如果用户拒绝，退出。
        if (requestCode == 16061) {
            if (EasyPermissions.hasPermissions(this, permissions)) {
                checkNetwork();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before checking, so later resumes from other screens do not trigger
        // the network check again.
        if (networkSettingsOpened) {
            networkSettingsOpened = false;
            checkNetwork();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof VersionApk) {

            VersionApk apk = (VersionApk) data;
            // Upgrade codes: a negative value means no upgrade and moves on. 0 shows an optional
            // dialog with install and later buttons. 1 shows a dialog with only an install button,
            // so the user cannot continue without downloading.
            if (apk.getUpgrade() >= 0) {
                apk.getCode();
                if (apk.getUpgrade() == 0) {
                    String title = getResources().getString(R.string.title_update_isornot) + "\n";
                    title += getResources().getString(R.string.title_vision_name) + apk.getName() + "\n";
                    title += getResources().getString(R.string.title_update_name) + apk.getInfo() + "\n";
                    DialogUtil.dialog(
                            context,
                            getResources().getString(R.string.title_has_newvision),
                            title,
                            getResources().getString(R.string.install),
                            getResources().getString(R.string.title_see_later),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String url = apk.getUpgradeUrl();
                                    // Shows the progress panel before the download starts, so the
                                    // Float progress values handled at the end of onSuccess have
                                    // something visible to update.
                                    binding.progressLayout.setVisibility(View.VISIBLE);
                                    presenter.downloadApk(context, url, filePath, "iSee.apk");
                                }
                            },
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    navigateNext();
                                }
                            },
                            dialogKeyListener);
                } else if (apk.getUpgrade() == 1) {
                    String title = getResources().getString(R.string.title_need_update) + "\n";
                    title += getResources().getString(R.string.title_vision_name) + apk.getName() + "\n";
                    title += getResources().getString(R.string.title_update_name) + apk.getInfo() + "\n";
                    DialogUtil.dialog(
                            context,
                            getResources().getString(R.string.title_has_newvision),
                            title,
                            getResources().getString(R.string.install),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String url = apk.getUpgradeUrl();
                                    binding.progressLayout.setVisibility(View.VISIBLE);
                                    presenter.downloadApk(context, url, filePath, "iSee.apk");
                                }
                            },
                            dialogKeyListener);
                }
            } else {
                navigateNext();
            }
        } else if (data instanceof UserInfo) {
            UserInfo userInfo = (UserInfo) data;
            // The versionChanged check comes before the normal route, so after an upgrade a
            // logged-in user also sees the welcome screen first. The user and role names are
            // passed on to LoadActivity only in the normal case.
            if (versionChanged) {
                Intent intent = new Intent(context, WelcomeActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(context, LoadActivity.class);
                intent.putExtra("userName", userInfo.getUserName());
                intent.putExtra("roleName", userInfo.getHomepageName());
                startActivity(intent);
                finish();
            }
        } else if (data instanceof PluginVersion) {
            PluginVersion version = (PluginVersion) data;
            // Builds the plugin descriptor from the returned patch data and lets openPluginMain
            // decide, from the upgrade code, whether to download or open it.
            ApkItem item = new ApkItem();
            item.setPm(context.getPackageManager());
            item.setPackageName("com.valvanex.isee.main");
            item.setVersion(version.getPatchCode());
            item.setDownloadUrl(version.getPatchUrl());
            item.setEnterUrl(version.getInfo());
            openPluginMain(item, version.getUpgrade());
        } else {
            // Any other result is treated as a download fraction between 0 and 1. For example,
            // 0.42f becomes a progress of 42.
            binding.progressBar.setProgress((int) (100 * (Float) data));
        }
    }

    /**
     * ApkOperatorManager decides how to open the plugin, using the shared key listener and
     * presenter. This listener only reacts to download progress and to the downloaded file. A null
     * file is ignored.
     */
    public final void openPluginMain(ApkItem item, int upgrade) {
        apkOperatorManager.openActivityForMain(this, item, upgrade, dialogKeyListener, presenter,
                new DownloadListener() {

                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {
                            apkOperatorManager.installApkForFile(file, new TaskListener() {

                                @Override
                                public void onStart() {
                                    // Once installation starts, the app schedules its own launch
                                    // intent 100 ms ahead on the real-time clock and then ends the
                                    // process. FLAG_ONE_SHOT lets that pending intent fire only
                                    // once, and the restart loads the freshly installed code.
                                    binding.progressLayout.setVisibility(View.GONE);
                                    Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    int mPendingIntentId = 0;
                                    PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_ONE_SHOT);
                                    AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                                    System.exit(0);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                        }
                    }

                    @Override
                    public void onProgress(int id, int progress, long totalSize) {
                        binding.progressBar.setProgress(progress);
                        binding.percentText.setText(progress + "%");
                        // The downloaded size comes from the percentage. For example, progress 50
                        // with totalSize 10485760 bytes gives 50 × 0.01 × 10485760 = 5242880
                        // bytes, shown as "5.0M/10.0M".
                        binding.sizeText.setText(String.format("%.1f", (float) (progress * 0.01 * totalSize) / 1024f / 1024f) + "M/" + String.format("%.1f", totalSize / 1024f / 1024f) + "M");
                        Logger.log("" + progress);
                    }

                    @Override
                    public void onProgressShow(int id, boolean isShow) {
                        // Hiding the indicator does not hide the panel. It only switches the text
                        // to the installing message, because the panel is removed later in the
                        // install callback.
                        if (isShow) {
                            binding.progressLayout.setVisibility(View.VISIBLE);
                            binding.statusText.setText("正在下载,请稍后...");
                        } else {

                            binding.statusText.setText("正在安装,稍后重启");
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions. EasyPermissions then calls the granted or denied
        // callbacks below, and also any @AfterPermissionGranted method with the same code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("提示").setRationale("APP运行需要“获取手机”权限。请前往设置中心进行授权。").setNegativeButton("取消").setPositiveButton("去设置")
                    .build().show();
        } else {
            finish();
        }
    }

    /**
     * 检测网络
     */
    @AfterPermissionGranted(1000)
    private void checkNetwork() {

        // Network type 0 is treated as having no connection. The dialog cannot be cancelled, so
        // the user has to choose either settings or continue.
        if (NetManager.getNetworkType(context) == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("没有可用的网络");
            builder.setMessage("是否进行网络设置?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent;
                    try {
                        intent = new Intent("android.settings.SETTINGS");
                        startActivity(intent);
                        networkSettingsOpened = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Choosing cancel still goes on with the version check, even without a
                    // connection.
                    loadVersionInfo();
                }
            });
            builder.show();
        } else {
            loadVersionInfo();
        }
    }

}
