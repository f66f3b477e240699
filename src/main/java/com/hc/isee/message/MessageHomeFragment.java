package com.hc.isee.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.hc.isee.base.BaseFragment;
import com.hc.isee.base.HcApplication;
import com.hc.isee.home.activity.MainBarActivity;
import com.hc.isee.message.bean.MessageItemInfo;
import com.hc.isee.search.SearchActivity;
import com.hc.isee.util.OpenUtil;
import com.hc.isee.view.NoDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.isee.R;

import app.message.MessageAdapter;
import app.message.MessagePresenter;
import app.message.MessageView;

import java.util.List;

public class MessageHomeFragment extends BaseFragment implements MessageView {

    /**
     * volatile is required for the double-checked locking in getInstance, so no thread sees a
     * partly built instance.
     */
    public static volatile MessageHomeFragment instance;
    public LinearLayout headLayout;
    public SmartRefreshLayout refreshLayout;
    public ListView listView;
    public NoDataView noDataView;
    public ImageView searchButton;

    /**
     * Lazily creates one shared fragment. The second null check inside the lock stops two threads
     * from each creating one.
     */
    public static MessageHomeFragment getInstance() {
        if (instance == null) {
            synchronized (MessageHomeFragment.class) {
                if (instance == null) {
                    instance = new MessageHomeFragment();
                }
            }
        }
        return instance;


    }


    public HcApplication application;

    public MessagePresenter presenter;

    @Override
    public void init() {
        // Needs an attached activity, and the cast assumes the application object is an
        // HcApplication.
        application = (HcApplication) getActivity().getApplicationContext();
    }





    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message, container, false);
        headLayout = rootView.findViewById(R.id.message_head);
        // Tints the status bar behind the header. onHiddenChanged repeats this because a hidden
        // fragment is shown again without being rebuilt.
        StatusBarColorUtil.setTranslucentForImageViewInFragment(getActivity(), Color.parseColor("#1B82D1"), headLayout);
        listView = rootView.findViewById(R.id.message_listview);
        noDataView = rootView.findViewById(R.id.message_no_data);
        searchButton = rootView.findViewById(R.id.search_subscribe_btn);
        refreshLayout = rootView.findViewById(R.id.message_refresh);


        searchButton.setVisibility(View.GONE);
        noDataView.setDescription("您还未收到消息");
        noDataView.setSrc(R.mipmap.icon_no_data_message);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads through the presenter, and hideLoading ends the
                // animation.
                presenter.refreshMessages();
            }

        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageItemInfo info = (MessageItemInfo) parent.getAdapter().getItem(position);
                OpenUtil.openH5(User.getInstance(), getActivity(), info.getUrl(), "#1B82D1", false, false);
            }

        });

        headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 10086);
                // Passing 0, 0 turns off the transition animation into the search screen.
                getActivity().overridePendingTransition(0, 0);
            }
        });
        return rootView;
    }

    @Override
    public void loadData() {
        // Show cached messages first, then refresh from the presenter
        List<MessageItemInfo> data = application.getDatabase().messageDao().getMessages();
        // A null cache leaves the list as it is, while an empty list still replaces the adapter's
        // data.
        if (data != null) {
            ListAdapter adapter = listView.getAdapter();
            // Reuses the current adapter and only creates one when none is set.
            if (adapter != null && adapter instanceof MessageAdapter) {
                ((MessageAdapter) adapter).setData(data);
            } else {
                MessageAdapter adapter2 = new MessageAdapter(getActivity(), data);
                listView.setAdapter(adapter2);
            }
        }
        // This only plays the refresh animation and does not fire the refresh listener, so the
        // presenter is called directly next.
        refreshLayout.autoRefreshAnimationOnly();
        presenter.refreshMessages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Refreshes on any returning result, whatever the codes. The null checks cover a call
        // before the views or the presenter exist.
        super.onActivityResult(requestCode, resultCode, data);
        if (refreshLayout != null) {
            refreshLayout.autoRefreshAnimationOnly();
        }
        if (presenter != null) {
            presenter.refreshMessages();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by show/hide get no resume callback, so becoming visible is handled
        // here.
        if (!hidden) {
            StatusBarColorUtil.setTranslucentForImageViewInFragment(getActivity(), Color.parseColor("#1B82D1"), headLayout);
            if (presenter != null) {
                presenter.refreshMessages();
            }
        }
    }

    @Override
    public void showList() {
        // After these calls exactly one of the list and the empty view is visible.
        if (noDataView.getVisibility() != View.GONE) {
            noDataView.setVisibility(View.GONE);
        }
        if (listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        if (listView.getVisibility() != View.GONE) {
            listView.setVisibility(View.GONE);
        }
        if (noDataView.getVisibility() != View.VISIBLE) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(Object t) {

    }


    @Override
    public void showMessages(List<MessageItemInfo> messages) {
        // Replace the cached messages with the fresh list
        application.getDatabase().messageDao().deleteAll();
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null && adapter instanceof MessageAdapter) {
            ((MessageAdapter) adapter).setData(messages);
        } else {
            MessageAdapter adapter2 = new MessageAdapter(getActivity(), messages);
            listView.setAdapter(adapter2);
        }

        // Any item with a badge above 0 shows the tab badge, and all zeros hide it. messages must
        // be non-null.
        boolean hasUnread = false;
        for (MessageItemInfo info : messages) {
            if (info.getBadge() > 0) {
                hasUnread = true;
            }
        }
        if (hasUnread) {
            MainBarActivity.badge.show();
        } else {
            MainBarActivity.badge.hide();
        }
        application.getDatabase().messageDao().insert(messages);
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        // Kept in a field so the listeners and lifecycle callbacks can reach it.
        presenter = new MessagePresenter(this);
        return presenter;
    }


    @Override
    public void hideLoading() {
        // Stops the animation started either by a pull or by autoRefreshAnimationOnly.
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }
}
