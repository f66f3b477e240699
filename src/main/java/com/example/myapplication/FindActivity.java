/*
 * Runs a search screen that queries enterprises by name (type 1, the default) or service records
 * by number (type 2), chosen by the "type" intent extra. The search button, and for type 1 a
 * scroll to the list end, call OkHttpHelper with the activity's FindHandler. The handler passes
 * the response body string to a method that parses its "data" array into parallel string lists.
 * Those lists are handed to the adapter when it is built, changed in place, and followed by
 * notifyDataSetChanged. Only the adapter for the active type is created, so only that type's
 * handler path can run without a null adapter.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.myapplication.adapter.QiyeAdapter;
import com.example.myapplication.adapter.ZonHeAdapter;
import com.example.myapplication.util.ActivityUtil;
import com.example.myapplication.util.OkHttpHelper;
import com.example.myapplication.util.StatusUtil;

import java.util.ArrayList;
import java.util.List;

public class FindActivity extends AppCompatActivity {
    public EditText editText;
    public ImageButton back;
    public TextView search;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch views and lists directly.
     */
    public FindHandler handler = new FindHandler();
    public RecyclerView recyclerView;
    /**
     * addr, name, id_2, latnIdList, areaIdList and socialIdList are index-aligned: entry i of each
     * comes from the same JSON record, so every add or clear must touch all six together.
     */
    public List<String> addr = new ArrayList<>();
    public List<String> name = new ArrayList<>();
    public List<String> id_2 = new ArrayList<>();
    public List<String> latnIdList = new ArrayList<>();
    /**
     * Both lists are shared by the two search types; updateZonheList clears and refills areaIdList
     * as well.
     */
    public List<String> areaIdList = new ArrayList<>();
    public List<String> socialIdList = new ArrayList<>();
    public List<String> stateNameList = new ArrayList<>();
    public List<String> productTypeList = new ArrayList<>();


    //装维
    public List<String> accNbrList = new ArrayList<>();
    public List<String> productTypeIdList = new ArrayList<>();
    public List<String> servIdList = new ArrayList<>();

    public ZonHeAdapter zonHeAdapter;
    public QiyeAdapter qiyeAdapter;
    /**
     * The last page requested in type 1: a new search sets it to 0, and each load-more raises it
     * before sending, so requests go "0", "1", "2" and so on.
     */
    public int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        ActivityUtil.add(this);
        StatusUtil.makeStatusBarTransparent(this);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.zqzs_activity_find);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.hide();
        }
        // Any value other than 1 or 2 sets up no adapter and no search request, so the screen
        // stays empty.
        int type = getIntent().getIntExtra("type", 1);

        recyclerView = findViewById(R.id.qiye_recycler);
        editText = findViewById(R.id.search_page_content);
        search = findViewById(R.id.search_submit);

        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FindActivity.this.finish();
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the page here makes a later load-more ask for page 1 of the new query,
                // not the next page of the old one.
                page = 0;
                if (type == 1) {
                    OkHttpHelper.searchQiye(editText.getText().toString(), handler, "0");
                } else if (type == 2) {

                    OkHttpHelper.searchZonHe(editText.getText().toString(), handler);

                }
            }
        });
        // A type-1 search replaces the list, and each load-more adds a page to it; type 2 has no
        // paging and no scroll listener.
        if (type == 1) {
//            根据用户输入的名字查企业
            qiyeAdapter = new QiyeAdapter(getApplicationContext(), addr, name, id_2, latnIdList, areaIdList, socialIdList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(qiyeAdapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Holds the sign of the last non-zero vertical scroll delta, so when scrolling
                // stops the listener knows whether the last movement went toward the end of the
                // list.
                public boolean isSlidingToLast = false;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // 当不滚动时
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //获取最后一个完全显示的itemPosition
                        int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                        // The next page is requested only if the last item is fully visible and
                        // the last movement was a positive dy. Each such stop sends one more
                        // request with the current text, even if the previous page came back
                        // empty.
                        int itemCount = manager.getItemCount();

                        // 判断是否滚动到底部，并且是在向末尾滑动
                        if (lastItemPosition == (itemCount - 1) && isSlidingToLast) {
                            //加载更多功能的代码
                            OkHttpHelper.searchQiye(editText.getText().toString(), handler, (++page) + "");
                        }
                    }
                }

                // RecyclerView reports dy > 0 while the content moves toward its end; dy == 0
                // leaves the flag as it was.
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                    if (dy > 0) {
                        //大于0表示正在向上滚动
                        isSlidingToLast = true;
                    } else if (dy < 0) {
                        //小于0 表示向下滚动，等于0时保持不变
                        isSlidingToLast = false;
                    }
                }
            });

        } else if (type == 2) {
//            根据用户输入的号码查装维
            editText.setHint("请输入号码");

            // The adapter is given the same list objects that updateZonheList clears and refills.
            zonHeAdapter = new ZonHeAdapter(getApplicationContext(), stateNameList, productTypeList, accNbrList, productTypeIdList, servIdList, areaIdList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(zonHeAdapter);
            // Number input restricts the keyboard to digits for the phone or account number
            // search.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

    }

    /**
     * Routes each response by msg.what. 1 replaces the enterprise list, 2 replaces the service
     * list and 3 appends a page to the enterprise list. msg.obj must be non-null, because its
     * toString() is the JSON body.
     */
    public class FindHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    updateQiyeList(msg.obj.toString());
                    break;
                }

                case 2: {
                    updateZonheList(msg.obj.toString());
                    break;
                }
                // This is the last case, so the missing break changes nothing.
                case 3: {
                    addQiyeList(msg.obj.toString());
                }
            }
        }
    }

    /**
     * Parses one page of enterprise results and appends them after the existing entries without
     * clearing. The adapter is notified only when the top-level object is non-empty, even if its
     * "data" array is empty.
     */
    private void addQiyeList(String string) {
        JSONObject object = JSON.parseObject(string);
        Log.e("qiye", string);
        if (object != null && !object.isEmpty()) {
            JSONArray array = object.getJSONArray("data");
            if (array != null && !array.isEmpty()) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    Log.e("findactivityRes", json.toString());
                    String idTypeName = json.getString("id_type_name");
                    int latnId = json.getIntValue("latn_id");
                    String city;
                    // Maps latn_id to a city name. getIntValue gives 0 for a missing key, and 0 or
                    // any id outside 70–79 falls through to the final else.
                    if (latnId == 70) {
                        city = "衢州市";
                    } else if (latnId == 71) {
                        city = "杭州市";
                    } else if (latnId == 72) {
                        city = "湖州市";
                    } else if (latnId == 73) {
                        city = "嘉兴市";
                    } else if (latnId == 74) {
                        city = "宁波市";
                    } else if (latnId == 75) {
                        city = "绍兴市";
                    } else if (latnId == 76) {
                        city = "台州市";
                    } else if (latnId == 77) {
                        city = "温州市";
                    } else if (latnId == 78) {
                        city = "丽水市";
                    } else if (latnId == 79) {
                        city = "金华市";
                    } else {
                        city = "舟山市";
                    }
                    // Builds the first display line, for example latn_id 71 and id_type_name "X"
                    // give "杭州市-X".
                    String cityAndType = city + "-" + idTypeName;
                    addr.add(cityAndType);
                    String serName = json.getString("ser_name");
                    name.add(serName);
                    String serId = json.getString("ser_id");
                    id_2.add(serId);
                    // latnIdList keeps the raw latn_id string rather than the city name, so it can
                    // be passed on as a query value.
                    String latnIdStr = json.getString("latn_id");
                    latnIdList.add(latnIdStr);
                    String areaId = json.getString("areaId");
                    areaIdList.add(areaId);
                    String socialCode = json.getString("social_code");
                    socialIdList.add(socialCode);
                }
            }
            // Called once after the whole page is added, not once per row.
            qiyeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the enterprise list with the first page of a new search. It builds rows the same
     * way addQiyeList does, but clears all six lists first.
     */
    private void updateQiyeList(String string) {

        latnIdList.clear();
        addr.clear();
        name.clear();
        id_2.clear();
        areaIdList.clear();
        socialIdList.clear();
        // This notify runs before parsing, so a null, empty or data-less response still leaves the
        // screen showing an empty list.
        qiyeAdapter.notifyDataSetChanged();

        JSONObject object = JSON.parseObject(string);
        Log.e("qiye", string);
        // JSON.parseObject gives null for a blank body; invalid JSON throws, and the lists are
        // already cleared by then.
        if (object != null && !object.isEmpty()) {
            JSONArray array = object.getJSONArray("data");
            if (array != null && !array.isEmpty()) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    Log.e("findactivityRes", json.toString());
                    String idTypeName = json.getString("id_type_name");
                    int latnId = json.getIntValue("latn_id");
                    String city;
                    if (latnId == 70) {
                        city = "衢州市";
                    } else if (latnId == 71) {
                        city = "杭州市";
                    } else if (latnId == 72) {
                        city = "湖州市";
                    } else if (latnId == 73) {
                        city = "嘉兴市";
                    } else if (latnId == 74) {
                        city = "宁波市";
                    } else if (latnId == 75) {
                        city = "绍兴市";
                    } else if (latnId == 76) {
                        city = "台州市";
                    } else if (latnId == 77) {
                        city = "温州市";
                    } else if (latnId == 78) {
                        city = "丽水市";
                    } else if (latnId == 79) {
                        city = "金华市";
                    } else {
                        city = "舟山市";
                    }
                    String cityAndType = city + "-" + idTypeName;
                    addr.add(cityAndType);
                    String serName = json.getString("ser_name");
                    name.add(serName);
                    String serId = json.getString("ser_id");
                    id_2.add(serId);
                    String latnIdStr = json.getString("latn_id");
                    latnIdList.add(latnIdStr);
                    String areaId = json.getString("areaId");
                    areaIdList.add(areaId);
                    String socialCode = json.getString("social_code");
                    socialIdList.add(socialCode);
                }
            }
            qiyeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the service list with the parsed "data" records. It clears and notifies first, so a
     * failed or empty response shows an empty list.
     */
    private void updateZonheList(String string) {

        stateNameList.clear();
        productTypeList.clear();
        accNbrList.clear();
        productTypeIdList.clear();
        servIdList.clear();
        areaIdList.clear();
        // areaIdList is cleared here as well, so entries left from the enterprise path never stay
        // mixed in.
        zonHeAdapter.notifyDataSetChanged();

        JSONObject object = JSON.parseObject(string);
        Log.e("zonhe", string);
        if (object != null && !object.isEmpty()) {
            JSONArray array = object.getJSONArray("data");
            if (array != null && !array.isEmpty()) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    String stateName = json.getString("stateName");
                    String productType = json.getString("productType");
                    String accNbr = json.getString("accNbr");
                    String productTypeId = json.getString("productTypeId");
                    String servId = json.getString("servId");
                    String areaId = json.getString("areaId");
                    // These three ids are stored as returned, including null, while the three
                    // shown fields below are replaced with "-" when absent. All six lists still
                    // gain exactly one entry per record.
                    productTypeIdList.add(productTypeId);
                    servIdList.add(servId);
                    areaIdList.add(areaId);

                    // The "-" placeholder keeps each shown column at the same length as the
                    // others.
                    if (stateName != null) {
                        stateNameList.add(stateName);
                    } else {
                        stateNameList.add("-");
                    }

                    if (productType != null) {
                        productTypeList.add(productType);

                    } else {
                        productTypeList.add("-");
                    }

                    if (accNbr != null) {
                        accNbrList.add(accNbr);

                    } else {
                        accNbrList.add("-");
                    }
                }

            }
            // It is skipped when the top-level object is null or empty, but the clear above was
            // already notified.
            zonHeAdapter.notifyDataSetChanged();

        }
    }

}
