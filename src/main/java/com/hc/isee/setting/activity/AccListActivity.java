/*
 * Shows a paged list of persons and acts on a tapped row by calling presenter.logout with that
 * row's mobile number. loadData asks for the first page with cursor 0. Scrolling to the end asks
 * for the next page, using the last loaded row id as the cursor, and loadingMore tells onSuccess
 * whether to append or replace. When the signed-in user's send-SMS flag is "1", a tap first
 * requires a code entered in VerifyCodeDialog. onSuccess dispatches by result type: a UserInfo
 * restarts at StartActivity, a String confirms a sent code, and anything else is a page of
 * AccSearchBean.
 */
package com.hc.isee.setting.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.base.HcApplication;
import com.hc.isee.databinding.ActivityAccListBinding;
import com.hc.isee.login.activity.StartActivity;
import com.hc.isee.setting.adapter.AccSearchAdapter;
import com.hc.isee.setting.bean.AccSearchBean;
import com.hc.isee.util.LogDebug;
import com.hc.isee.view.NoLastLineRecycleViewDivider;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.data.UserInfo;
import com.valvanex.baseres.utils.ToastUtil;
import com.valvanex.baseres.view.xrecyclerview.XRecyclerView;
import com.valvanex.isee.R;

import app.accountlist.presenter.AccListPresenter;
import app.accountlist.dialog.VerifyCodeDialog;

import java.util.ArrayList;
import java.util.List;

public class AccListActivity extends BaseActivity {
    public AccListPresenter presenter;
    public ActivityAccListBinding binding;
    public AccSearchAdapter adapter;
    public List<AccSearchBean> accList;
    public HcApplication app;
    /**
     * Search filter sent with each page request; nothing in this class changes it, so every
     * request here goes out with an empty keyword.
     */
    public String keyword = "";
    /**
     * True only while a load-more request is outstanding; onSuccess reads it to choose append over
     * replace and then clears it.
     */
    public boolean loadingMore = false;

    //发送验证码窗口
    public VerifyCodeDialog verifyDialog;

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new AccListPresenter();
        return presenter;
    }

    @Override
    public void init() {
        app = (HcApplication) getApplicationContext();
        // Created once and later cleared and refilled in place by onSuccess, never reassigned, so
        // it stays the same list object that was handed to the adapter in initView.
        accList = new ArrayList<>();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = bindContentView(R.layout.activity_acc_list);
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));
        binding.titleBar.titleText.setText("人员列表");
        binding.titleBar.backButton.setBackgroundResource(R.mipmap.icon_back);
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccListActivity.this, AccSearchActivity.class);
                startActivity(intent);
            }
        });
        // Only loading of further pages is enabled; the list offers no pull-to-refresh.
        binding.personList.setPullRefreshEnabled(false);
        binding.personList.setLoadMoreEnabled(true);
        adapter = new AccSearchAdapter(this, accList);
        binding.personList.setLayoutManager(new LinearLayoutManager(this));
        binding.personList.setAdapter(adapter);
        binding.personList.addItemDecoration(new NoLastLineRecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#E9E9E9")));
        binding.personList.setOnLoadingListener(new XRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                // Keyset paging: the last row's userRowId marks where the next page starts, while
                // loadData passes 0 to get the first page.
                presenter.loadSwitchUsers(AccListActivity.this, accList.get(accList.size() - 1).getUserRowId(), keyword, User.getInstance().getUserMobile());
            }
        });
        binding.personList.setOnItemClickListener(new XRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //需要验证码的用户，弹窗要求用户输入验证码
                if (User.getInstance().getUserInfo().getSendSmsFlg().equals("1")) {
                    verifyDialog = new VerifyCodeDialog(AccListActivity.this);
                    verifyDialog.setListener(new VerifyCodeDialog.VerifyCodeListener() {
                        @Override
                        public void onConfirm(String verifyCode) {
                            // When LogDebug.isDebug is set, the entered code is ignored and the
                            // row is acted on as if verification had passed.
                            if (LogDebug.isDebug) {
                                presenter.logout(AccListActivity.this, accList.get(position).getUserMobile());
                            } else {
                                if (!TextUtils.isEmpty(verifyCode)) {
                                    //校验验证码
                                    presenter.validateRandomCode(AccListActivity.this, User.getInstance().getUserMobile(), verifyCode, accList.get(position).getUserMobile());
                                } else {
                                    ToastUtil.show(AccListActivity.this, "请输入验证码");
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                            verifyDialog.dismiss();
                        }

                        @Override
                        public void onSendCode(View view) {
                            //发送验证码
                            presenter.grantPermission(AccListActivity.this, User.getInstance().getUserMobile());
                        }
                    });
                    verifyDialog.show();
                } else {
                    presenter.logout(AccListActivity.this, accList.get(position).getUserMobile());
                }
            }
        });
    }

    @Override
    public void loadData() {
        presenter.loadSwitchUsers(this, 0, keyword, User.getInstance().getUserMobile());
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onSuccess(Object t) {
        if (t instanceof UserInfo) {
            // Every tracked activity is finished first, then StartActivity is launched with the
            // launcher main action and category so the app starts over at its entry screen.
            app.finishAllActivities();
            Intent intent = new Intent(AccListActivity.this, StartActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(intent);
        } else if (t instanceof String) {

            ToastUtil.show(mContext, "验证码已发送，请注意查收");
            // verifyDialog is only assigned when a row tap opens the dialog, which is the only
            // place that triggers grantPermission in this class.
            verifyDialog.onCodeSent();
        } else {
            List<AccSearchBean> tempList = (List<AccSearchBean>) t;
            if (loadingMore) {
                binding.personList.setLoadMoreComplete();
                accList.addAll(tempList);
                adapter.notifyDataSetChanged();
            } else {
                accList.clear();
                accList.addAll(tempList);
                adapter.notifyDataSetChanged();
            }
            // A page shorter than 20 entries is taken as the last one. A page of 13 turns
            // load-more off, while exactly 20 leaves it on, so the next scroll asks again and may
            // get an empty page.
            if (tempList.size() < 20) {
                binding.personList.setNoMore(true);
            } else {
                binding.personList.setNoMore(false);
            }
            loadingMore = false;
        }
    }
}
