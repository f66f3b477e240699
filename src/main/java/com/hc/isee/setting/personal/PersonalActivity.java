/*
 * Shows the logged-in user's profile as a list of label and value rows. onCreate fills items from
 * User.getInstance() and its user info, then hands the same list to InfoAdapter, which draws each
 * row and shows "无" where a value is empty. The back button just finishes the activity; the other
 * lifecycle hooks are empty.
 */
package com.hc.isee.setting.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.hc.isee.base.BaseActivity;
import app.adapter.BaseListAdapter;
import app.account.PlaceholderPresenter;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.isee.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalActivity extends BaseActivity {
    public ImageView backButton;
    public ListView listView;
    /**
     * Filled once per onCreate and passed to InfoAdapter; rows appear in the order they were
     * added.
     */
    public List<InfoItem> items = new ArrayList<>();
    public InfoAdapter adapter;

    @Override
    public AbstractMvpPersenter createPresenter() {
        return new PlaceholderPresenter();
    }

    @Override
    public void loadData() {
    }

    /**
     * Appends without clearing, so a second call would list every row twice. The first three rows
     * come from User itself and the rest from getUserInfo(); labels are name, login name, mobile
     * number, region, post, permission scope, salesperson code, outbound caller number and the
     * service hall's name, phone and address.
     */
    private void fillInfoItems() {
        User user = User.getInstance();

        items.add(new InfoItem("姓名", user.getUserName()));
        items.add(new InfoItem("登录名", user.getLoginName()));
        items.add(new InfoItem("手机号", user.getUserMobile()));

        items.add(new InfoItem("归属区域", user.getUserInfo().getpCompanyName()));
        items.add(new InfoItem("岗位", user.getUserInfo().getStationName()));
        items.add(new InfoItem("权限范围", user.getUserInfo().getCompanyName()));
        items.add(new InfoItem("销售员编码", user.getUserInfo().getSaleNo()));
        items.add(new InfoItem("外呼显示号码", user.getUserInfo().getOutMobile()));
        items.add(new InfoItem("所属营业厅名称", user.getUserInfo().getBusinessHallName()));
        items.add(new InfoItem("所属营业厅电话", user.getUserInfo().getBusinessHallMobile()));
        items.add(new InfoItem("所属营业厅地址", user.getUserInfo().getBusinessHallAddress()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));
        backButton = findViewById(R.id.personal_back);
        listView = findViewById(R.id.personal_listview);


        // Rows are filled before the adapter is set, so the first layout pass already sees all
        // eleven.
        fillInfoItems();
        adapter = new InfoAdapter();
        listView.setAdapter(adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void init() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void onSuccess(Object o) {

    }

    public static class InfoItem {
        public String key;
        public String value;

        public InfoItem(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public class InfoAdapter extends BaseListAdapter<InfoItem> {

        public InfoAdapter() {
            // Passes the activity as context and the activity's items list as the data.
            super(PersonalActivity.this, PersonalActivity.this.items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            View view;
            InfoItem item = (InfoItem) getItem(position);
            // A null convertView means no recycled row exists, so one is inflated and its two
            // TextViews are cached in an ItemHolder stored as the view's tag; a recycled row gets
            // its holder back from the tag without new lookups.
            if (convertView == null) {
                holder = new ItemHolder();
                view = inflater.inflate(R.layout.personal_item, parent, false);
                holder.keyView = (TextView) view.findViewById(R.id.personal_item_key);
                holder.valueView = (TextView) view.findViewById(R.id.personal_item_value);
                view.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
                view = convertView;
            }

            holder.keyView.setText(item.key);
            // TextUtils.isEmpty covers both null and "", so a user with no sale number shows "无"
            // in place of a blank value.
            holder.valueView.setText(TextUtils.isEmpty(item.value) ? "无" : item.value);
            return view;
        }


        public class ItemHolder {
            public TextView keyView;
            public TextView valueView;
        }
    }
}
