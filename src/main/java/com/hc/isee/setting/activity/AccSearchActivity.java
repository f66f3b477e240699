/*
 * Lets the user search for other accounts and switch the session to one of them. A search typed in
 * the edit text starts a first-page request through the presenter, and scrolling to the end asks
 * for the next page. Every reply arrives in onSuccess and is handled by its runtime type. A list
 * fills or extends the adapter's shared backing list. A String reports that a verification code
 * was sent. A UserInfo means the switch worked, so every activity is finished and the app restarts
 * from StartActivity. Tapping a row either switches at once or first asks for an SMS code in a
 * dialog, depending on the user's send-SMS flag.
 */
package com.hc.isee.setting.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.base.HcApplication;
import com.hc.isee.databinding.ActivityAccSearchBinding;
import com.hc.isee.login.activity.StartActivity;
import com.hc.isee.setting.adapter.AccSearchAdapter;
import com.hc.isee.setting.bean.AccSearchBean;
import com.hc.isee.util.LogDebug;
import com.hc.isee.view.NoLastLineRecycleViewDivider;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.KeybordUtil;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.data.UserInfo;
import com.valvanex.baseres.utils.ToastUtil;
import com.valvanex.baseres.view.xrecyclerview.XRecyclerView;
import com.valvanex.isee.R;

import app.accountlist.dialog.VerifyCodeDialog;
import app.accountlist.presenter.AccListPresenter;

import java.util.ArrayList;
import java.util.List;

public class AccSearchActivity extends BaseActivity {


    ActivityAccSearchBinding binding;
    AccSearchAdapter adapter;
    AccListPresenter presenter;

    private HcApplication app;
    /**
     * Shared with the adapter, so it must be changed in place and then followed by
     * notifyDataSetChanged. A new search replaces its contents, while load-more pages are
     * appended.
     */
    private List<AccSearchBean> items;
    /**
     * Holds the last submitted search term. Load-more requests reuse it, so paging stays on the
     * same search even if the edit text has changed since.
     */
    private String keyword = "";
    /**
     * Set just before a load-more request and reset after any list reply. onSuccess reads it to
     * decide whether a list is appended or replaces the current results.
     */
    private boolean loadingMore = false;
    VerifyCodeDialog verifyCodeDialog;

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new AccListPresenter();
        return presenter;
    }

    @Override
    public void init() {
        app = (HcApplication) getApplicationContext();
        items = new ArrayList<>();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (ActivityAccSearchBinding) bindContentView(R.layout.activity_acc_search);
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));
        // Opens the keyboard on the search field at once, so the user can type without tapping it
        // first.
        KeybordUtil.showSoftInputFromWindow(AccSearchActivity.this, binding.searchEditText);
        binding.titleBar.titleText.setText("人员列表");
        binding.titleBar.backButton.setBackgroundResource(R.mipmap.icon_back);
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String text = binding.searchEditText.getText().toString().trim();
                    // Blank or whitespace-only input sends no request, but the keyboard is still
                    // hidden below.
                    if (!"".equals(text)) {
                        keyword = text;
                        // The adapter gets the new keyword before the results arrive, so rows are
                        // shown against the current search term.
                        adapter.setKeyword(keyword);
                        // A start row id of 0 asks for the first page. loadingMore stays false
                        // here, so the reply replaces the list instead of being appended.
                        presenter.loadSwitchUsers(AccSearchActivity.this, 0, keyword, User.getInstance().getUserMobile());
                    }
                    KeybordUtil.hideSoftInput(AccSearchActivity.this);
                }
                // Returning false leaves the editor action unconsumed, so the default IME handling
                // still runs.
                return false;
            }
        });
        // Only paging is offered; there is no pull-to-refresh, so a new search is the only way to
        // reload from the top.
        binding.personList.setPullRefreshEnabled(false);
        binding.personList.setLoadMoreEnabled(true);
        adapter = new AccSearchAdapter(this, items);
        binding.personList.setLayoutManager(new LinearLayoutManager(this));

        binding.personList.setAdapter(adapter);
        binding.personList.addItemDecoration(new NoLastLineRecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#E9E9E9")));

        binding.personList.setOnLoadingListener(new XRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                // The row id of the last loaded item is the cursor for the next page. For example,
                // if the last row has id 57, the request continues after 57 with the saved
                // keyword.
                presenter.loadSwitchUsers(AccSearchActivity.this, items.get(items.size() - 1).getUserRowId(), keyword, User.getInstance().getUserMobile());
            }
        });


        binding.personList.setOnItemClickListener(new XRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A flag of "1" means the switch needs an SMS verification code. Any other value
                // switches straight away to the tapped row's mobile number.
                if (User.getInstance().getUserInfo().getSendSmsFlg().equals("1")) {

                    verifyCodeDialog = new VerifyCodeDialog(AccSearchActivity.this);
                    verifyCodeDialog.setListener(new VerifyCodeDialog.VerifyCodeListener() {
                        @Override
                        public void onConfirm(String code) {
                            // In debug builds the entered code is ignored and the switch runs
                            // immediately.
                            if (LogDebug.isDebug) {
                                presenter.logout(AccSearchActivity.this, items.get(position).getUserMobile());
                                verifyCodeDialog.dismiss();
                            } else {
                                if (!TextUtils.isEmpty(code)) {
                                    // Sends the current user's mobile, the entered code and the
                                    // target row's mobile together. The switch itself follows only
                                    // if the presenter reports success.
                                    presenter.validateRandomCode(AccSearchActivity.this, User.getInstance().getUserMobile(), code, items.get(position).getUserMobile());
                                } else {
                                    ToastUtil.show(AccSearchActivity.this, "请输入验证码");
                                }
                            }
                            // Outside debug mode the dialog stays open so the code can be entered
                            // or retried; it closes once the switch succeeds.
                        }

                        @Override
                        public void onCancel() {
                            verifyCodeDialog.dismiss();
                        }

                        @Override
                        public void onSendCode(View resendTv) {
                            //调用接口
                            presenter.grantPermission(AccSearchActivity.this, User.getInstance().getUserMobile());
                        }
                    });
                    verifyCodeDialog.show();
                } else {
                    presenter.logout(AccSearchActivity.this, items.get(position).getUserMobile());
                }

            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof UserInfo) {
            // The direct-switch path never creates the dialog, so it may be null here.
            if (verifyCodeDialog != null && verifyCodeDialog.isShowing()) {
                verifyCodeDialog.dismiss();
            }
            // Clears the whole back stack and restarts from the launcher entry, so the app reloads
            // as the switched user.
            app.finishAllActivities();
            Intent intent = new Intent(this, StartActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(intent);
        } else if (result instanceof String) {
            ToastUtil.show(context, "验证码已发送，请注意查收");
            // Lets the open dialog react to the sent code.
            verifyCodeDialog.onCodeSent();
        } else {
            // Any result that is neither UserInfo nor String is treated as a page of search
            // results.
            List<AccSearchBean> list = (List<AccSearchBean>) result;
            if (loadingMore) {
                binding.personList.setLoadMoreComplete();
                items.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                items.clear();
                items.addAll(list);
                adapter.notifyDataSetChanged();
            }
            // A full page holds 20 rows. If 20 come back, more loading stays enabled; if 7 come
            // back, the list is marked as having no more pages.
            if (list.size() < 20) {
                binding.personList.setNoMore(true);
            } else {
                binding.personList.setNoMore(false);
            }
            loadingMore = false;
        }
    }
}
