/*
 * Runs one kind of search (reports, targets or messages, chosen by requestType from the fragment
 * arguments) and switches between the stored keyword history and the results area. A search starts
 * from the keyboard's search key or a tap on a history row. Both paths move the keyword to the
 * front of searchHistory, call User.save(), and pass the query to SearchPresenter. The
 * show…Results methods fill one ListView adapter, which is created on first use and updated
 * afterwards. Tapping a result opens a report, a KPI or a web page according to requestType.
 */
package com.hc.isee.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.base.BaseFragment;
import com.hc.isee.home.adapter.SearchHistoryAdapter;
import com.hc.isee.message.bean.MessageItemInfo;
import com.hc.isee.report.bean.ReportItemInfo;
import com.hc.isee.target.bean.TargetItemInfo;
import com.hc.isee.util.OpenUtil;
import com.hc.isee.view.NoLastLineRecycleViewDivider;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.view.ClearEditText;
import com.valvanex.isee.R;

import app.adapter.BaseListAdapter;
import app.message.MessageAdapter;
import app.report.adapter.FavoriteCallback;
import app.search.presenter.SearchPresenter;
import app.target.ui.TargetListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {

    public LinearLayout historyLayout;
    public RecyclerView historyRecyclerView;
    public LinearLayout dataLayout;
    public ImageView clearButton;
    /**
     * Last trimmed search term; it is reused to rerun the search in onActivityResult and is handed
     * to the result adapters.
     */
    public String keyword;
    public ListView listView;
    /**
     * A single adapter serves all three result types, and each show…Results method casts it to its
     * own class, so one fragment instance should only receive one kind of result.
     */
    public BaseListAdapter listAdapter;
    public TextView noDataText;
    public ClearEditText searchEdit;
    public ImageView backButton;
    public SearchPresenter presenter;
    public SearchHistoryAdapter historyAdapter;
    /**
     * Recent keywords, newest first; saveKeywordToHistory drops the last entry whenever an insert
     * pushes the size past five.
     */
    public ArrayList<String> searchHistory;
    /**
     * Selects the branch everywhere below: 0 reports, 1 targets, 2 messages; set once in loadData
     * from the arguments.
     */
    public int requestType;

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new SearchPresenter(this);
        return presenter;
    }

    @Override
    public void init() {
        // Uses the history held by User when present; otherwise a new empty list is registered
        // with User so later User.save() calls cover it.
        if(User.getInstance().getSearchHistory() != null) {
            searchHistory = User.getInstance().getSearchHistory();
        } else {
            searchHistory = new ArrayList<>();
            User.getInstance().setSearchHistory(searchHistory);
        }
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_layout, container, false);
        dataLayout = view.findViewById(R.id.ll_data);
        historyLayout = view.findViewById(R.id.ll_list);
        backButton = view.findViewById(R.id.search_back);
        searchEdit = view.findViewById(R.id.search_edit);
        listView = view.findViewById(R.id.search_listview);
        noDataText = view.findViewById(R.id.search_no_data);
        clearButton = view.findViewById(R.id.iv_clear);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing asks for confirmation first; on confirm the list is emptied, the
                // adapter notified, and refreshHistoryView then hides the history panel because
                // the list is now empty.
                new SweetAlertDialog(getActivity(), 0)
                        .setTitleText(getResources().getString(R.string.dialog_title))
                        .setContentText(getResources().getString(R.string.dialog_delete))
                        .setConfirmText(getResources().getString(R.string.dialog_sure))
                        .setCancelText(getResources().getString(R.string.dialog_cancel))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                searchHistory.clear();
                                historyAdapter.notifyDataSetChanged();
                                refreshHistoryView();
                                // save searchHistory
                                User.getInstance().save();

                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked item is cast to the class matching requestType, so the item type
                // must agree with the adapter chosen for that type.
                switch (requestType) {
                    case 0:
                        ReportItemInfo reportItemInfo = (ReportItemInfo) parent.getAdapter().getItem(position);
                        // Permitted reports log the access id and report row id before opening;
                        // others only get a notice whose two buttons both just dismiss it.
                        if (reportItemInfo.isVisible()) {
                            presenter.recordAccess(getActivity(), reportItemInfo.getAccessId());
                            presenter.recordReportClick(getActivity(), reportItemInfo.getReportRowId());
                            OpenUtil.openReport(getActivity(), reportItemInfo);
                        } else {
                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), 0);

                            sweetAlertDialog.setTitleText(getResources().getString(R.string.dialog_title));
                            sweetAlertDialog.setContentText(getResources().getString(R.string.dialog_permission));
                            sweetAlertDialog.setConfirmText(getResources().getString(R.string.dialog_sure));
                            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            });

                            sweetAlertDialog.setCancelText(getResources().getString(R.string.dialog_cancel));
                            sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            });
                            sweetAlertDialog.show();

                        }
                        break;
                    case 1:
                        TargetItemInfo targetItemInfo = (TargetItemInfo) parent.getAdapter().getItem(position);
                        OpenUtil.openKpi(User.getInstance(), getActivity(), targetItemInfo);
                        break;
                    case 2:
                        MessageItemInfo messageItemInfo = (MessageItemInfo) parent.getAdapter().getItem(position);
                        String url = messageItemInfo.getUrl();

                        // Message results open their URL through OpenUtil.openH5 with the same
                        // colour string the activity uses for its status bar.
                        OpenUtil.openH5(User.getInstance(), getActivity(), url, "#1B82D1", false, false);

                        break;
                    default:
                        break;
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty or whitespace-only field reacts; if results are showing, they are
                // hidden and refreshHistoryView decides. With no stored history it makes
                // dataLayout visible again, so the view only actually swaps when history exists.
                if ("".equals(s.toString().trim())) {
                    if (null != dataLayout && dataLayout.getVisibility() == View.VISIBLE) {
                        dataLayout.setVisibility(View.GONE);
                        refreshHistoryView();
                    }
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back reports RESULT_OK to the caller before closing the activity.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts only on the search key with non-blank text; history stores the trimmed
                // keyword while the presenter receives the raw field text. Returning false
                // otherwise leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        saveKeywordToHistory();
                        return presenter.onEditorAction(v, actionId, event, searchEdit.getText().toString());
                    }
                }

                return false;
            }
        });

        // init history
        refreshHistoryView();

        historyRecyclerView = view.findViewById(R.id.lv_search_history);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyRecyclerView.addItemDecoration(new NoLastLineRecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#E9E9E9")));
        // The adapter is handed searchHistory, and each later edit of that list is followed by
        // notifyDataSetChanged; refreshHistoryView could run above before this point because it
        // only toggles visibility.
        historyAdapter = new SearchHistoryAdapter(getActivity(), searchHistory);
        historyRecyclerView.setAdapter(historyAdapter);

        historyAdapter.setListener(new SearchHistoryAdapter.SearchHistoryListener() {
            @Override
            public void onItemClick(String k, int pos) {
                //从历史记录进入搜索
                keyword = k;
                // Non-empty text skips the TextWatcher's empty-field branch; the cursor is then
                // placed at the end of the keyword.
                searchEdit.setText(keyword);
                searchEdit.setSelection(searchEdit.getText().length());
                // 调换搜索记录前后位置
                saveKeywordToHistory();

                presenter.search(keyword, requestType);
                // 隐藏软键盘
                hideKeyboard(searchEdit);
            }

            @Override
            public void remove(int pos) {
                // pos is the tapped row's index; if it was the last entry, refreshHistoryView
                // hides the history panel and shows dataLayout.
                searchHistory.remove(pos);
                historyAdapter.notifyDataSetChanged();
                // 刷新
                refreshHistoryView();
                // save searchHistory
                User.getInstance().save();
            }
        });

        return view;
    }

    @Override
    public void loadData() {
        // Expects arguments set by newInstance; getArguments() is null otherwise and the next
        // lines would throw.
        Bundle bundle = getArguments();
        bundle.getString("request_key");
        // request_type defaults to 0 (reports); values outside 0–2 leave the hint from the layout
        // unchanged.
        requestType = bundle.getInt("request_type", 0);

        switch (requestType) {
            case 0:
                searchEdit.setHint("输入报表名");
                break;
            case 1:
                searchEdit.setHint("输入指标名");
                break;
            case 2:
                searchEdit.setHint("搜索");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10086 reruns the last keyword with the same type so results refresh when
        // the opened screen returns; other codes are ignored.
        if(requestCode == 10086)
            presenter.search(keyword, requestType);
    }

    public void showListView() {
        // Visibility is changed only when it differs; showNoDataView does the mirror image.
        if (noDataText.getVisibility() != View.GONE) {
            noDataText.setVisibility(View.GONE);
        }

        if (listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
    }

    public void showNoDataView() {
        if (listView.getVisibility() != View.GONE) {
            listView.setVisibility(View.GONE);
        }

        if (noDataText.getVisibility() != View.VISIBLE) {
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    public void showReportResults(List<ReportItemInfo> data) {
        stopProgressDialog();
        // Created and attached on the first result only; later results reuse the instance, and in
        // both paths the keyword is set before the data.
        if (null == listAdapter) {
            listAdapter = new FavoriteCallback(getActivity(), data, true, presenter);
            ((FavoriteCallback) listAdapter).setKeyword(keyword);
            listView.setAdapter(listAdapter);
        } else {
            ((FavoriteCallback) listAdapter).setKeyword(keyword);
            ((FavoriteCallback) listAdapter).setData(data);
        }
    }

    public void showTargetResults(List<TargetItemInfo> data) {
        stopProgressDialog();
        // Same lazy pattern for target results, with setItems for updates.
        if (null == listAdapter) {
            listAdapter = new TargetListAdapter(getActivity(), data, true, presenter);
            ((TargetListAdapter) listAdapter).setKeyword(keyword);
            listView.setAdapter(listAdapter);
        } else {
            ((TargetListAdapter) listAdapter).setKeyword(keyword);
            ((TargetListAdapter) listAdapter).setItems(data);
        }
    }

    public void showMessageResults(List<MessageItemInfo> data) {
        stopProgressDialog();
        // Same pattern for message results; MessageAdapter is built without the presenter.
        if (null == listAdapter) {
            listAdapter = new MessageAdapter(getActivity(), data);
            ((MessageAdapter) listAdapter).setKeyword(keyword);
            listView.setAdapter(listAdapter);
        } else {
            ((MessageAdapter) listAdapter).setKeyword(keyword);
            ((MessageAdapter) listAdapter).setData(data);
        }
    }

    /**
     * Values travel in the arguments Bundle so they come back with the fragment; loadData reads
     * request_type from it.
     */
    public static SearchFragment newInstance(@NonNull String key, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("request_type", type);
        bundle.putString("request_key", key);
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    public void hideKeyboard(View v){
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard only when the input method reports active, using the view's
        // application window token.
        if(imm.isActive()){
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0 );
        }
    }

    /**
     * 刷新搜索记录的列表
     */
    public final void refreshHistoryView() {
        // An empty history shows dataLayout in place of the history panel; any stored entry shows
        // the panel and hides dataLayout.
        if (searchHistory.isEmpty()) {
            dataLayout.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
        } else {
            dataLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 搜索记录 缓存在本地
     */
    public final void saveKeywordToHistory() {

        // 调换搜索记录前后位置 最新的搜索做在最前面
        for (int i = 0; i < searchHistory.size(); i++) {
            // Removes entries equal to keyword so it reappears only at the front.
            if (searchHistory.get(i).equals(keyword)) {
                searchHistory.remove(i);
            }
        }
        // Example: [a,b,c,d,e] with keyword c becomes [c,a,b,d,e]; with keyword f it becomes
        // [f,a,b,c,d,e], and the size check drops e.
        searchHistory.add(0, keyword);
        if (searchHistory.size() > 5) {
            searchHistory.remove(searchHistory.size() - 1);
        }
        // A fresh search shows the results area and hides the history panel; the adapter then
        // learns of the reordered list.
        dataLayout.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.GONE);
        historyAdapter.notifyDataSetChanged();
        // save searchHistory
        User.getInstance().save();
    }

    /**
     * No module configuration is supplied; callers receive null.
     */
    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void onSuccess(Object result) {

    }
}
