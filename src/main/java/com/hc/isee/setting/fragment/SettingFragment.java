/*
 * Builds the settings screen from the logged-in User: it shows name, mobile, company and head
 * image, then wires each row to an activity, an H5 page, a web view or a dialog. init copies
 * User.getInstance() into user, and setupViews, called from initViews, reads that field, so init
 * has to run before the views are built. One shared instance is handed out by getInstance and
 * cleared again in onDestroy. The AccScanPresenter made in createPresenter is also kept in
 * presenter.
 */
package com.hc.isee.setting.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import app.accountlist.presenter.AccScanPresenter;
import com.hc.isee.base.BaseFragment;
import com.hc.isee.databinding.FragmentSettingBinding;
import com.hc.isee.login.activity.CodeOneActivity;
import com.hc.isee.login.activity.LoginMsgActivity;
import com.hc.isee.setting.about.AboutActivity;
import com.hc.isee.setting.activity.AccListActivity;
import com.hc.isee.setting.activity.ChangeActivity;
import com.hc.isee.setting.personal.PersonalActivity;
import com.hc.isee.util.OpenUtil;
import com.hc.isee.zxing.android.CaptureActivity;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.SettingsUtil;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.isee.R;
import com.valvanex.webviewlibrary.WebManager;

public class SettingFragment extends BaseFragment {
    public FragmentSettingBinding binding;
    public User user;
    /**
     * volatile so the double-checked locking in getInstance sees a fully built fragment from any
     * thread; onDestroy resets it to null so the next call creates a fresh one.
     */
    public static volatile SettingFragment instance;

    public AccScanPresenter presenter;

    /**
     * Static accessor used by the click lambdas below; it returns the field as it is, so it is
     * null until init has run.
     */
    public static User getUser(SettingFragment fragment) {
        return fragment.user;
    }

    /**
     * The first check skips locking once the instance exists; the second, inside the class lock,
     * stops two threads that both saw null from each creating a fragment.
     */
    public static SettingFragment getInstance(){
        if(instance== null){
            synchronized (SettingFragment.class){
                if(instance==null){
                    instance= new SettingFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the status bar fully transparent (alpha 00) over the fragment; onHiddenChanged
        // repeats this whenever the fragment is shown again.
        StatusBarColorUtil.setTranslucentForImageViewInFragment(getActivity(), Color.parseColor("#00000000"), null);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, null, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void init() {
        user = User.getInstance();
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter=new AccScanPresenter();
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the current singleton clears the static field, so destroying an older fragment does
        // not drop a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    private void setupViews() {
        binding.tvUserName.setText(user.getUserName());
        binding.tvUserMobile.setText(user.getUserMobile());
        binding.tvCompanyName.setText(user.getUserInfo().getCompanyName());
        // The account list row is shown only when the admin flag is exactly the string "1"; any
        // other value, including null, hides it.
        if ("1".equals(User.getInstance().getUserInfo().getAdminflg())) {//admin账户
            binding.layoutAccList.setVisibility(View.VISIBLE);
        } else {
            binding.layoutAccList.setVisibility(View.GONE);
        }

        binding.layoutLoginMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginMsgActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        Glide.with(getActivity()).load( user.getHeadImgUrl()).into(binding.ivHead);
        binding.layoutFeedback.setOnClickListener((v)->{
            // Fills the {session}, {token} and {userId} placeholders of the stored feedback URL
            // template; for userId 42 a template ending in uid={userId} becomes uid=42. replace
            // swaps every occurrence, and a template without a placeholder keeps its text
            // unchanged.
            String url=SettingsUtil.getFeedbackurl(getActivity()).replace("{session}",getUser(this).getSession())
                    .replace("{token}",getUser(this).getLoginToken())
                    .replace("{userId}",getUser(SettingFragment.this).getUserId()+"");
            OpenUtil.openH5(User.getInstance(), getActivity(), url, "#1B82D1", false, false);
        });
        binding.layoutCodeOne.setOnClickListener((v)->{
            Intent intent = new Intent(getActivity(), CodeOneActivity.class);
            startActivity(intent);
        });


        binding.layoutAccList.setOnClickListener((v)->{
            Intent intent = new Intent(getActivity(), AccListActivity.class);
            startActivity(intent);
        });


        binding.layoutPqz.setOnClickListener((v)->{
            // With the flag "1" the page opens in WebManager; closed-show, app mode and an empty
            // title are set on the shared manager first so they apply to this openWebview call.
            // Any other value shows a permission dialog whose confirm and cancel buttons both just
            // dismiss it.
            if("1".equals(getUser(this).getUserInfo().getPqzFlag())){
                WebManager.getInstance().setClosedShow(true);
                WebManager.getInstance().setApp(false);
                WebManager.getInstance().setTitle("");
                WebManager.getInstance().openWebview(getActivity(),getUser(this).getUserInfo().getGoPqzurl(),"#1B82D1","");
            }else{
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), 0);
                dialog.setTitleText(getResources().getString(R.string.dialog_permission));
                dialog.setConfirmText(getResources().getString(R.string.dialog_sure));
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                dialog.setCancelText(getResources().getString(R.string.dialog_cancel));
                dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        binding.layoutPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PersonalActivity.class);
                startActivity(intent);
            }
        });

        binding.layoutAbout.setOnClickListener((v)->{
            Intent intent = new Intent(getActivity(), AboutActivity.class);
            startActivity(intent);
        });

        binding.layoutScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission checks exist from API 23 on; on older versions camera access
                // is granted at install, so the scanner opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // When permission is missing, this tap only asks for it with request code
                        // 1001 and does not open the scanner.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1001);
                    } else {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivity(intent);
                }

            }
        });
        binding.layoutChange.setOnClickListener((v)->{
            Intent intent = new Intent(getActivity(), ChangeActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplied only on the change to visible; hiding leaves the status bar as it is.
        if (!hidden) {
            StatusBarColorUtil.setTranslucentForImageViewInFragment(getActivity(), Color.parseColor("#00000000"), null);
        }
    }
}
