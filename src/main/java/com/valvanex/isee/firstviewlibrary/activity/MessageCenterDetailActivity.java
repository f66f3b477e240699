/*
 * Shows a swipeable pager of message-center entries whose list and starting index arrive in the
 * launching intent's extras under "list" and "position". onCreate runs init before initView
 * because the pager adapter's getCount and getItem read resultList, which init fills. The inner
 * adapter builds one of two fragment types per entry, and each fragment receives its message under
 * the key "item". Each page change after the first display sends two requests whose replies are
 * ignored, a read mark and a view log. It also appends the page index to a JSON array kept through
 * HcUdpUtil.
 */
package com.valvanex.isee.firstviewlibrary.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;
import com.valvanex.isee.firstviewlibrary.R;
import com.valvanex.isee.firstviewlibrary.data.MCmsgInfo;
import com.valvanex.isee.firstviewlibrary.util.HcUdpUtil;
import com.valvanex.isee.firstviewlibrary.util.RemoteService;
import com.valvanex.isee.firstviewlibrary.util.StatusBarUtil;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;

import java.util.ArrayList;

import network.RequestException;

import org.json.JSONArray;
import org.json.JSONException;

public class MessageCenterDetailActivity extends FragmentActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener {

    public TextView titleLeft;
    public TextView titleCenter;
    /**
     * Index of the page shown first; Bundle.getInt leaves it 0 when the extras carry no
     * "position".
     */
    public int currentPage = 0;
    public ViewPager viewPager;
    public FragmentStatePagerAdapter adapter;
    /**
     * Messages backing the pager; the positions used by the adapter and by onPageSelected index
     * into this list.
     */
    public ArrayList<MCmsgInfo> resultList;

    private void init() {
        Bundle bundle = getIntent().getExtras();// 得到传过来的bundle
        if (bundle != null) {
            currentPage = bundle.getInt("position");
            resultList = bundle.getParcelableArrayList("list");
        } else {
            finish();
        }
    }

    private void initView() {

        titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleLeft.setBackgroundResource(R.drawable.fv_toolbar_btn_back);
        titleLeft.setOnClickListener(this);

        titleCenter = (TextView) findViewById(R.id.title_bar_center);
        titleCenter.setText("抢鲜看详情");

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new MessageFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPage);
        // Keeps one page on each side of the current one alive; FragmentStatePagerAdapter tears
        // down fragments farther away and saves their state.
        viewPager.setOffscreenPageLimit(1);
        // The listener is registered after setCurrentItem, so moving to the starting page is not
        // reported; only later page changes reach onPageSelected.
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Tells the server a message was opened: StrUtil.getPdata packs the id under "messageId" and
     * the result is posted to readInformation.action. The callback ignores every outcome.
     */
    private void readInformation(String id) {

        AbstractJsonCallback callback = new AbstractJsonCallback() {

            @Override
            public void onSessionEfficacy(String response) {
            }

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(RequestException error,
                                String response) {
            }
        };

        String pdata = null;

        String params[][] = {{"messageId", id}};

        try {
            pdata = StrUtil.getPdata(this, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If getPdata threw, pdata stays null and no request goes out.
        if (pdata != null) {
            RemoteService.getInstance().invoke(this,
                    "http://app-server.example:9090/mcs/qxk/mobile/readInformation.action", pdata, callback);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_left) {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.fv_activity_message_center_detail);
        init();
        initView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        readInformation(resultList.get(position).messageId + "");
        // The view log carries the fixed id 735 and a content string that StrUtil.getPostViewStr
        // builds from the message id.
        postPersonView(735, StrUtil.getPostViewStr(resultList.get(position).messageId + ""));
        // remember the selected page index among the read messages
        String readedIndexStr = HcUdpUtil.getReadedMsgcIds(this);
        JSONArray jsonArray;
        try {
            // An empty stored string starts a fresh array, and a stored string that is not valid
            // JSON throws, so the position is not saved. Positions are appended without a
            // duplicate check, so with "[0,2]" stored, selecting page 2 again stores "[0,2,2]".
            if (StrUtil.isNotEmpty(readedIndexStr))
                jsonArray = new JSONArray(readedIndexStr);
            else
                jsonArray = new JSONArray();

            jsonArray.put(position);
            HcUdpUtil.setReadedMsgcIds(this, jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a log record to recordLog.action, with currentId and content under those keys. It uses
     * the same null-pdata guard and ignores replies, as readInformation does.
     */
    public void postPersonView(int currentId, String content) {

        AbstractJsonCallback callback = new AbstractJsonCallback() {

            @Override
            public void onSessionEfficacy(String response) {
            }

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(RequestException error,
                                String response) {
            }
        };

        String pdata = null;

        String params[][] = {{"currentId", currentId + ""}, {"content", content}};

        try {
            pdata = StrUtil.getPdata(this, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pdata != null) {
            RemoteService.getInstance().invoke(this,
                    "http://app-server.example:9090/isee/info/recordLog.action", pdata, callback);
        }
    }

    /**
     * Pager adapter whose page count is the size of resultList.
     */
    public class MessageFragmentPagerAdapter extends
            FragmentStatePagerAdapter {

        public MessageFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            Bundle args;
            // Entries with a non-null, non-empty pictureUrls get MessageCenterFragment, which
            // loads the picture; all others get MessageCenterNewFragment, which shows text only.
            if (resultList.get(position).pictureUrls != null && !resultList.get(position).pictureUrls.equals("")) {
                fragment = new MessageCenterFragment();
                args = new Bundle();
                args.putParcelable("item", resultList.get(position));
                fragment.setArguments(args);
                return fragment;
            } else {
                fragment = new MessageCenterNewFragment();
                args = new Bundle();
                args.putParcelable("item", resultList.get(position));
                fragment.setArguments(args);
                return fragment;
            }
        }
    }
}
