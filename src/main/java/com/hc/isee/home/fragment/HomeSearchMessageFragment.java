/*
 * Searches messages by the keyword from the fragment's arguments, lists the matches, and opens a
 * tapped message as a web page. init sets the keyword and row list, initViews binds the list to
 * MessageAdapter, and loadData calls SearchPresenter.loadMessages. onSuccess takes a MessageInfo
 * and either refills the shared list or switches to the no-data view. A tap records an access and
 * passes the item's URL to OpenUtil.openH5.
 */
package com.hc.isee.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;

import com.hc.isee.base.BaseFragment;
import com.hc.isee.databinding.FragmentSearchMessageBinding;
import com.hc.isee.message.bean.MessageInfo;
import com.hc.isee.message.bean.MessageItemInfo;
import com.hc.isee.util.OpenUtil;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baseres.data.User;
import com.valvanex.isee.R;

import app.home.presenter.SearchPresenter;
import app.message.MessageAdapter;

import java.util.ArrayList;

public class HomeSearchMessageFragment extends BaseFragment {

    public FragmentSearchMessageBinding binding;
    public SearchPresenter presenter;
    public String keywords;
    public ArrayList<MessageItemInfo> items;
    public MessageAdapter adapter;

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new SearchPresenter();
        return presenter;
    }

    @Override
    public void init() {
        items = new ArrayList<>();
        // Throws if the fragment has no arguments. A missing keyword becomes "", which the adapter
        // also uses for highlighting through setKeyword.
        keywords = getArguments().getString("keywords") == null ? "" : getArguments().getString("keywords");
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_message, null, false);
        // MessageAdapter shares the items list, so the refill in onSuccess shows up after
        // notifyDataSetChanged.
        adapter = new MessageAdapter(getActivity(), items);
        adapter.setKeyword(keywords);
        binding.messageListView.setAdapter(adapter);
        binding.messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row comes from the view's adapter at the tapped position. Its model id is
                // turned into a String for recordAccess before the page opens.
                MessageItemInfo item = (MessageItemInfo) parent.getAdapter().getItem(position);
                presenter.recordAccess(getActivity(), item.getSysModelId() + "");
                // Opens the item's URL with the fixed colour string "#1B82D1" and two false
                // options. The access is recorded first, whether or not the page loads.
                OpenUtil.openH5(User.getInstance(), getActivity(), item.getUrl(), "#1B82D1", false, false);
            }
        });
        return binding.getRoot();
    }


    @Override
    public void loadData() {
        presenter.loadMessages(getContext(), keywords);
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof MessageInfo) {
            MessageInfo messageInfo = (MessageInfo) object;
            // A null or empty list shows the no-data view in place of the current rows and returns
            // here. Otherwise the no-data view below shows only when flag is false.
            if (messageInfo.getList() == null || messageInfo.getList().isEmpty()) {
                binding.llNodata.setVisibility(View.VISIBLE);
                binding.messageListView.setVisibility(View.GONE);
                return;
            }
            // With flag true, the old rows are dropped and the new list is copied in. The list and
            // no-data view swap visibility before the adapter is told to redraw.
            if (messageInfo.isFlag() && !messageInfo.getList().isEmpty()) {
                binding.llNodata.setVisibility(View.GONE);
                binding.messageListView.setVisibility(View.VISIBLE);
                items.clear();
                items.addAll(messageInfo.getList());
                adapter.notifyDataSetChanged();
            } else {
                binding.llNodata.setVisibility(View.VISIBLE);
                binding.messageListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }
}
