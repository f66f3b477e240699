/*
 * Home screen fragment that looks up its views, fills them from JSON strings passed in as Messages
 * to its inner handler, and opens ToolActivity or FindActivity on taps. onCreateView calls
 * initFeacher, which caches every view and collects ten menu slots, so handler messages must
 * arrive only after the view exists. Each message code picks an update method that parses the JSON
 * with fastjson, keeps "0" for anything missing and writes text, colours or progress. The radio
 * group writes toSearch and onClick reads it, and the trailing "more" menu tile reports through
 * the outside Handler given to setMainHandler.
 */
package com.example.myapplication.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.myapplication.FindActivity;
import com.example.myapplication.R;
import com.example.myapplication.ToolActivity;
import com.example.myapplication.bean.Tool;
import com.example.myapplication.ui.MyMenu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 首页Fragment
 */
public class HomeFragment extends Fragment implements View.OnClickListener{
    // 参数键
    public static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String ARG_PARAM2 = "param2";

    // 传入的参数
    public String mParam1;
    public String mParam2;

    // Handler
    public Handler mainHandler;

    // 控件
    public CardView menuCard;
    /**
     * The three cards below the menu card, whose percent height or top margin createMenuItem
     * rewrites to match the number of menu rows.
     */
    public CardView cardView2;
    public CardView cardView3;
    public CardView cardView4;

    /**
     * Second row of menu slots, hidden by createMenuItem when there are at most four tools.
     */
    public LinearLayout menuLine2;

    public RadioGroup searchType;
    public RadioButton searchQiye;
    public RadioButton searchHaoma;
    public RadioButton searchZhishi;
    public TextView searchContent;
    public ImageButton searchIcon;
    public Button search;

    /**
     * Exactly ten slots in the order menu_1 to menu_10, filled by initFeacher; createMenuItem puts
     * tool i in slot i and the "more" tile in the slot right after the last tool.
     */
    public List<PercentRelativeLayout> menus = new ArrayList<>();

    /**
     * Shows value6 of the task data, set by updateZfrw.
     */
    public TextView zfrw;

    /**
     * Each of these buttons opens ToolActivity with its own fixed type string, chosen in onClick.
     */
    public Button toZfrw;
    public Button toQfcj;
    public Button toDldq;
    public Button toKddq;

    /**
     * Counts from the kdCount, qfCount and dlCount fields, set by updatePart2.
     */
    public TextView qfcj;
    public TextView dldq;
    public TextView kddq;

    /**
     * Value and delta pairs filled by updateMostFocus from value1 to value8: odd numbers go to the
     * totals, even numbers to the deltas.
     */
    public TextView kuangdai;
    public TextView kuangdaiDelta;
    public TextView yidon;
    public TextView yidonDelta;
    public TextView tygq;
    public TextView tygqDelta;
    public TextView sqfx;
    public TextView sqfxDelta;

    /**
     * Counts set by updateBodon from chargeCount, teletrafficCount and assetsCount.
     */
    public TextView srbd;
    public TextView hwlbd;
    public TextView zcbd;

    public Button toSrbd;
    public Button toHwlbd;
    public Button toZcbd;

    /**
     * Counts set by updateBlueOcean; the blueOceanCnt count is the base for all four progress bars
     * below.
     */
    public TextView lhkhText;
    public TextView yzfText;
    public TextView bnxzText;
    public TextView byxzText;

    /**
     * Progress of the three later bars is their count as a percentage of the blueOceanCnt count;
     * the first bar is 100 whenever that count is non-zero.
     */
    public ProgressBar lhkhProgrecess;
    public ProgressBar yzfProgrecess;
    public ProgressBar bnxzProgrecess;
    public ProgressBar byxzProgrecess;

    // 搜索框类型(1 - 企业 2 - 号码)
    public int toSearch = 1;

    // Handler
    public HomeHandler handler = new HomeHandler();
    /**
     * Runs on the thread whose Looper it was built on (the thread that creates the fragment),
     * which is why update methods here can touch views directly.
     */
    public class HomeHandler extends Handler{
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void handleMessage(@NonNull Message msg) {
            // msg.what picks the update and msg.obj must be the JSON text; codes other than 1, 2,
            // 5, 6, 7 and 8 are ignored.
            switch(msg.what) {
                case 1:     // 刷新功能菜单
                    // Only the menu update is wrapped, so a malformed menu payload or a
                    // non-numeric orderId is printed and the menu is left as it was.
                    try {
                        updateMenu(msg.obj.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:     // 刷新第二部分信息
                    updatePart2(msg.obj.toString());
                    break;
                case 5:     // 刷新征敷任务信息
                    updateZfrw(msg.obj.toString());
                    break;
                case 6:     // 刷新最受关注信息
                    updateMostFocus(msg.obj.toString());
                    break;
                case 7:     // 刷新搏动信息
                    updateBodon(msg.obj.toString());
                    break;
                case 8:     // 刷新蓝色海洋
                    updateBlueOcean(msg.obj.toString());
                    break;
            }
        }

        /**
         * 更新菜单
         *
         * @throws Exception 异常
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        private void updateMenu(String json) throws Exception {
            // If the root object has no keys nothing changes; if data is missing or empty the tool
            // list stays empty and createMenuItem still runs, showing only the "more" tile in the
            // first slot with the compact layout.
            JSONObject jsonObject = JSON.parseObject(json);
            List<Tool> tools = new ArrayList<>();
            if(!jsonObject.isEmpty()) {
                if(jsonObject.getJSONObject("data") != null && !jsonObject.getJSONObject("data").isEmpty()) {
                    // Each element of data.define is mapped field by field onto a Tool bean by
                    // fastjson.
                    JSONArray data  = jsonObject.getJSONObject("data").getJSONArray("define");
                    for(int i = 0; i < data.size(); i++) {
                        tools.add(JSON.toJavaObject((JSONObject) data.get(i), Tool.class));
                    }
                }

                createMenuItem(tools);
            }
        }
    }



    /**
     * 实例化方法
     *
     * @param param1 传入参数一
     * @param param2 传入参数二
     * @return HomeFragment
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        // Arguments stored in the Bundle survive the fragment being recreated by the system, and
        // onCreate reads them back.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化
     *
     * @param savedInstanceState 传入参数包
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * 创建控件（类似：怎么布置布局）
     *
     * @param inflater           渲染器
     * @param container          控件的容器（就是什么组件包裹着控件）
     * @param savedInstanceState 传入参数包
     * @return 所展示的布局
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 渲染获取的布局
        View view = inflater.inflate(R.layout.zqzs_fragment_home, container, false);
        // 初始化控件
        this.initFeacher(view);
        // Highlights the chosen search type with #FFFFFF and sets the other two to #D7ECFF, then
        // swaps the input hint and records the type in toSearch for onClick.
        searchType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int buttonId = group.getCheckedRadioButtonId();
                if (buttonId == R.id.search_qiye) {
                    searchQiye.setTextColor(Color.parseColor("#FFFFFF"));
                    searchHaoma.setTextColor(Color.parseColor("#D7ECFF"));
                    searchZhishi.setTextColor(Color.parseColor("#D7ECFF"));
                    searchContent.setHint("请输入企业名称");
                    // onClick passes this value as the "type" extra to FindActivity; it starts at
                    // 1, so with no change the search type is 1.
                    toSearch = 1;
                } else if (buttonId == R.id.search_haoma) {
                    searchQiye.setTextColor(Color.parseColor("#D7ECFF"));
                    searchHaoma.setTextColor(Color.parseColor("#FFFFFF"));
                    searchZhishi.setTextColor(Color.parseColor("#D7ECFF"));
                    searchContent.setHint("请输入号码");
                    toSearch = 2;
                }
            }
        });
        // 返回渲染完成的布局
        return view;
    }

    /**
     * 创建功能菜单子项
     *
     * @param tools 功能菜单子项内容
     * @throws Exception 异常
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void createMenuItem(List<Tool> tools) throws Exception {
        // List.sort exists only from API 24, so on older devices the tools keep the order the
        // server sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tools.sort(new Comparator<Tool>() {
                @Override
                public int compare(Tool o1, Tool o2) {
                    Log.e("test", o1.getOrderId() + "," + o2.getOrderId());
                    // Sorts ascending by orderId parsed as an int, for example orderIds "3" and
                    // "1" give 3 - 1 = 2, so "1" comes first; a non-numeric orderId throws
                    // NumberFormatException.
                    return Integer.parseInt(o1.getOrderId()) - Integer.parseInt(o2.getOrderId());
                }
            });
        }

        // Emptying all ten slots first lets a repeated menu update replace the tiles instead of
        // stacking new ones on the old.
        for (int i = 0; i < 10; i ++) {
            menus.get(i).removeAllViews();
        }

        // After sorting, tool i goes into slot i, so slot order follows orderId.
        for (int i = 0; i < tools.size(); i ++) {
            MyMenu myMenu = new MyMenu(getContext(), tools.get(i));
                    RelativeLayout.LayoutParams menuItemLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            menuItemLp.addRule(RelativeLayout.CENTER_VERTICAL);
            menus.get(i).addView(myMenu, menuItemLp);
            // Each tile's listener captures its own myMenu and sends that tool's icon as the
            // ToolActivity "type".
            myMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent toToolActivity = new Intent(getActivity(), ToolActivity.class);
                    toToolActivity.putExtra("type", myMenu.getIcon());
                    startActivity(toToolActivity);
                }
            });
        }

        // The trailing "more" tile lands in slot tools.size(), right after the last tool, e.g.
        // three tools put it in the fourth slot; with ten slots this needs at most nine tools.
        Tool tool = new Tool();
        tool.setIcon("more");
        tool.setModuleName("更多");

        MyMenu myMenu = new MyMenu(getContext(), tool);
        RelativeLayout.LayoutParams menuItemLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menuItemLp.addRule(RelativeLayout.CENTER_VERTICAL);
        menus.get(tools.size()).addView(myMenu, menuItemLp);

        // With at most four tools the menu card uses the short height and the second row is
        // hidden; otherwise the card is taller and the following cards shift down.
        if(tools.size() <= 4) {
            // The percentages are changed in place on the view's existing PercentLayoutInfo, so
            // requestLayout is needed before the new values take effect.
            PercentLayoutHelper.PercentLayoutInfo info = ((PercentRelativeLayout.LayoutParams) menuCard.getLayoutParams()).getPercentLayoutInfo();
            info.heightPercent = (float) 0.12;
            menuLine2.setVisibility(View.GONE);
            menuCard.requestLayout();
            info = ((PercentRelativeLayout.LayoutParams) cardView2.getLayoutParams()).getPercentLayoutInfo();
            // 0.57 - 0.225 gives a top margin of 0.345.
            info.topMarginPercent = (float) (0.57 - 0.225);
            cardView2.requestLayout();
            info = ((PercentRelativeLayout.LayoutParams) cardView3.getLayoutParams()).getPercentLayoutInfo();
            info.heightPercent = (float) 0.27;
            cardView3.requestLayout();
            info = ((PercentRelativeLayout.LayoutParams) cardView4.getLayoutParams()).getPercentLayoutInfo();
            // 0.81 - 0.23 gives a top margin of 0.58.
            info.topMarginPercent = (float) (0.81 - 0.23);
            cardView4.requestLayout();
        } else {
            PercentLayoutHelper.PercentLayoutInfo info = ((PercentRelativeLayout.LayoutParams) menuCard.getLayoutParams()).getPercentLayoutInfo();
            info.heightPercent = (float) 0.24;
            menuLine2.setVisibility(View.VISIBLE);
            menuCard.requestLayout();
            info = ((PercentRelativeLayout.LayoutParams) cardView2.getLayoutParams()).getPercentLayoutInfo();
            // 0.57 - 0.105 gives a top margin of about 0.465 in float arithmetic.
            info.topMarginPercent = (float) 0.57 - 0.105F;
            cardView2.requestLayout();
            info = ((PercentRelativeLayout.LayoutParams) cardView3.getLayoutParams()).getPercentLayoutInfo();
            info.heightPercent = (float) 0.39;
            cardView3.requestLayout();
            info = ((PercentRelativeLayout.LayoutParams) cardView4.getLayoutParams()).getPercentLayoutInfo();
            // 0.81 - 0.11 gives a top margin of about 0.70.
            info.topMarginPercent = 0.81F - 0.11F;
            cardView4.requestLayout();
        }

        // The "more" tile sends a bare what=2 message with no obj to mainHandler, not to this
        // fragment's own handler, so setMainHandler must have been called before it is tapped.
        myMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 2;
                mainHandler.sendMessage(message);
            }
        });
    }

    /**
     * 初始化控件
     *
     * @param view 当前页面布局
     */
    private void initFeacher(View view) {
        // 初始化布局控件
        menuCard = view.findViewById(R.id.menu_card);
        // Every lookup must match an id in zqzs_fragment_home or the field is left null and later
        // updates on it throw.
        cardView2 = view.findViewById(R.id.card2);
        cardView3 = view.findViewById(R.id.card3);
        cardView4 = view.findViewById(R.id.card4);
        menuLine2 = view.findViewById(R.id.menu_line_2);
        searchType = view.findViewById(R.id.search_type);
        searchQiye = view.findViewById(R.id.search_qiye);
        searchHaoma = view.findViewById(R.id.search_haoma);
        searchZhishi = view.findViewById(R.id.search_zhishi);
        searchContent = view.findViewById(R.id.search_content);
        searchIcon = view.findViewById(R.id.search_icon);
        search = view.findViewById(R.id.search);
        // onCreateView can run again on the same fragment instance when its view is rebuilt, so
        // clearing keeps the list at ten slots from the current view.
        menus.clear();
        // Insertion order is the slot order that createMenuItem indexes by position.
        menus.add((PercentRelativeLayout)view.findViewById(R.id.menu_1));
        menus.add((PercentRelativeLayout)view.findViewById(R.id.menu_2));
        menus.add((PercentRelativeLayout)view.findViewById(R.id.menu_3));
        menus.add((PercentRelativeLayout)view.findViewById(R.id.menu_4));
        menus.add((PercentRelativeLayout)view.findViewById(R.id.menu_5));
        menus.add((PercentRelativeLayout)view.findViewById(R.id.menu_6));
        menus.add((PercentRelativeLayout)view.findViewById(R.id.menu_7));
        menus.add((PercentRelativeLayout)view.findViewById(R.id.menu_8));
        menus.add((PercentRelativeLayout)view.findViewById(R.id.menu_9));
        menus.add((PercentRelativeLayout)view.findViewById(R.id.menu_10));
        zfrw = view.findViewById(R.id.zfrw);
        toZfrw = view.findViewById(R.id.to_zfrw);
        toQfcj = view.findViewById(R.id.to_qfcj);
        toDldq = view.findViewById(R.id.to_dldq);
        toKddq = view.findViewById(R.id.to_kddq);
        qfcj = view.findViewById(R.id.qfcj);
        dldq = view.findViewById(R.id.dldq);
        kddq = view.findViewById(R.id.kddq);
        kuangdai = view.findViewById(R.id.kuangdai);
        kuangdaiDelta = view.findViewById(R.id.kuangdai_delta);
        yidon = view.findViewById(R.id.yidon);
        yidonDelta = view.findViewById(R.id.yidon_delta);
        tygq = view.findViewById(R.id.tygq);
        tygqDelta = view.findViewById(R.id.tygq_delta);
        sqfx = view.findViewById(R.id.sqfx);
        sqfxDelta = view.findViewById(R.id.sqfx_delta);
        srbd = view.findViewById(R.id.srbd);
        hwlbd = view.findViewById(R.id.hwlbd);
        zcbd = view.findViewById(R.id.zcbd);
        toSrbd = view.findViewById(R.id.to_srbd);
        toHwlbd = view.findViewById(R.id.to_hwlbd);
        toZcbd = view.findViewById(R.id.to_zcbd);
        lhkhText = view.findViewById(R.id.lhkh_text);
        yzfText = view.findViewById(R.id.yzf_text);
        bnxzText = view.findViewById(R.id.bnxz_text);
        byxzText = view.findViewById(R.id.byxz_text);
        lhkhProgrecess = view.findViewById(R.id.lhkh_progrecess);
        yzfProgrecess = view.findViewById(R.id.yzf_progrecess);
        bnxzProgrecess = view.findViewById(R.id.bnxz_progrecess);
        byxzProgrecess = view.findViewById(R.id.byxz_progrecess);
        // 初始化事件监听器
        toZfrw.setOnClickListener(this);
        // All these views share the fragment's onClick, which tells them apart by view id.
        toQfcj.setOnClickListener(this);
        toDldq.setOnClickListener(this);
        toKddq.setOnClickListener(this);
        toSrbd.setOnClickListener(this);
        toHwlbd.setOnClickListener(this);
        toZcbd.setOnClickListener(this);
        search.setOnClickListener(this);
        searchContent.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
    }

    /**
     * 点击监听器
     *
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        // Each check compares against a different id, so a single click starts at most one
        // activity.
        if(view.getId() == R.id.to_zfrw) {
            Intent toToolActivity = new Intent(getActivity(), ToolActivity.class);
            toToolActivity.putExtra("type", "zqzs_zfrw");
            startActivity(toToolActivity);
        }
        if(view.getId() == R.id.to_qfcj) {
            Intent toToolActivity = new Intent(getActivity(), ToolActivity.class);
            toToolActivity.putExtra("type", "zqzs_qfcj");
            startActivity(toToolActivity);
        }
        if(view.getId() == R.id.to_dldq) {
            Intent toToolActivity = new Intent(getActivity(), ToolActivity.class);
            toToolActivity.putExtra("type", "zqzs_dldq");
            startActivity(toToolActivity);
        }
        if(view.getId() == R.id.to_kddq) {
            Intent toToolActivity = new Intent(getActivity(), ToolActivity.class);
            toToolActivity.putExtra("type", "zqzs_kddq");
            startActivity(toToolActivity);
        }
        if (view.getId() == R.id.to_srbd) {
            Intent toToolActivity = new Intent(getActivity(), ToolActivity.class);
            toToolActivity.putExtra("type", "zqzs_srbd");
            startActivity(toToolActivity);
        }
        if (view.getId() == R.id.to_hwlbd) {
            Intent toToolActivity = new Intent(getActivity(), ToolActivity.class);
            toToolActivity.putExtra("type", "zqzs_hwlbd");
            startActivity(toToolActivity);
        }
        if (view.getId() == R.id.to_zcbd) {
            Intent toToolActivity = new Intent(getActivity(), ToolActivity.class);
            toToolActivity.putExtra("type", "zqzs_zcbd");
            startActivity(toToolActivity);
        }
        // The search button, text field and icon all open FindActivity, passing toSearch as an int
        // extra.
        if (view.getId() == R.id.search || view.getId() == R.id.search_content || view.getId() == R.id.search_icon) {
            Intent toFindActivity = new Intent(getActivity(), FindActivity.class);
            toFindActivity.putExtra("type", toSearch);
            startActivity(toFindActivity);
        }
    }

    /**
     * 设置Handler
     * @param mainHandler 主页面的Handler
     */
    public void setMainHandler(Handler mainHandler) {
        // Stores the Handler that the "more" menu tile sends its message to.
        this.mainHandler = mainHandler;
    }

    private boolean jsonIsEmptyOrNull(JSONObject jsonObject) {
        // True for null or for an object with no keys, so a missing or empty "data" object sends
        // the caller to its "0" defaults.
        if(jsonObject == null || jsonObject.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 更新征敷任务信息
     *
     * @param json 接口数据
     */
    private void updateZfrw(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        Log.e("updateZfrw", jsonObject.toString());
        // Stays "0" unless both the root and its data object are non-empty and data contains
        // value6.
        String wcs = "0";
        if(!jsonIsEmptyOrNull(jsonObject)) {
            JSONObject data = jsonObject.getJSONObject("data");
            Log.e("zqzs_zfrw", jsonObject.toString());
            if(!jsonIsEmptyOrNull(data) && data.containsKey("value6")) {
                wcs = data.getString("value6");
            }
        }

        zfrw.setText(wcs+"");
    }

    /**
     * Unlike the other updates, the three counts are read without a containsKey check, so the "0"
     * defaults apply only when the root or data object is missing or empty.
     */
    private void updatePart2(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        Log.e("updatePart2", jsonObject.toString());
        String dl = "0";
        String qf = "0";
        String wd = "0";
        if(!jsonIsEmptyOrNull(jsonObject)) {
            jsonObject  = jsonObject.getJSONObject("data");
            if(!jsonIsEmptyOrNull(jsonObject)) {
                wd = jsonObject.getString("kdCount");
                qf = jsonObject.getString("qfCount");
                dl = jsonObject.getString("dlCount");
            }
        }
        kddq.setText(wd);
        qfcj.setText(qf);
        dldq.setText(dl);
    }

    /**
     * 更新最受关注信息
     *
     * @param json 接口数据
     */
    private void updateMostFocus(String json) {
        // Each helper parses down to the same data object, reading value1 to value8 by position.
        JSONObject jsonObject = JSON.parseObject(json);
        this.setMostFocusInfo(1, jsonObject, kuangdai);
        this.setMostFocusDeltaInfo(2, jsonObject, kuangdaiDelta);
        this.setMostFocusInfo(3, jsonObject, yidon);
        this.setMostFocusDeltaInfo(4, jsonObject, yidonDelta);
        this.setMostFocusInfo(5, jsonObject, tygq);
        this.setMostFocusDeltaInfo(6, jsonObject, tygqDelta);
        this.setMostFocusInfo(7, jsonObject, sqfx);
        this.setMostFocusDeltaInfo(8, jsonObject, sqfxDelta);
    }

    /**
     * 设置最受关注信息
     *
     * @param jsonObject 数据
     * @param textView 哪一个组件展示
     */
    @SuppressLint("ResourceAsColor")
    public void setMostFocusInfo(int position, JSONObject jsonObject, TextView textView) {
        // Reads the field as an int and inserts thousands separators from the right, so earlier
        // insert positions stay valid: "1234567" gets a comma at index 4 then at index 1, giving
        // "1,234,567".
        Log.e("setMostFocusInfo", jsonObject.toString());
        String value = "0";
        if(!jsonIsEmptyOrNull(jsonObject)) {
            jsonObject = jsonObject.getJSONObject("data");
            if (!jsonIsEmptyOrNull(jsonObject) && jsonObject.containsKey("value" + position)) {
                // getIntValue converts the field to an int, so a numeric string is shown as its
                // digits.
                value = jsonObject.getIntValue("value" + position) + "";
                StringBuilder stringBuilder = new StringBuilder(value);
                for (int i = value.length() - 3; i > 0; i = i - 3) {
                    stringBuilder.insert(i, ",");
                }
                value = stringBuilder.toString();
            }
        }

        textView.setText(value);
    }

    /**
     * 设置最受关注信息的增量信息
     *
     * @param jsonObject 数据
     * @param textView 哪一个组件展示
     */
    private void setMostFocusDeltaInfo(int position, JSONObject jsonObject, TextView textView) {
        // Shows the absolute delta and uses colour and an arrow for its sign.
        Log.e("setMostFocusDeltaInfo", jsonObject.toString());
        String value = "0";
        if (!jsonIsEmptyOrNull(jsonObject)) {
            jsonObject = jsonObject.getJSONObject("data");
            if (!jsonIsEmptyOrNull(jsonObject) && jsonObject.containsKey("value" + position)) {
                // getString gives null for a JSON null, and null + "" becomes the text "null",
                // which is why the check below compares against "null".
                value = jsonObject.getString("value" + position) + "";
            }
        }

        // A null or "-" delta is shown as "0" without changing the colour or icon.
        if(value.equals("null")||value.equals("-")) {
            textView.setText("0");
        } else {
            // Any other value must be an integer string, or parseInt throws; e.g. "-15" shows "15"
            // in #008000 with the down arrow.
            int deta = Integer.parseInt(value);
            textView.setText(Math.abs(deta)+"");
            // A zero delta matches neither branch, so the view keeps whatever colour and icon it
            // had before.
            if (deta > 0) {
                textView.setTextColor(Color.parseColor("#FF0000"));
                Drawable redUpArrow = getResources().getDrawable(R.drawable.zqzs_up_svg);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, redUpArrow, null);
            } else if(deta < 0){
                textView.setTextColor(Color.parseColor("#008000"));
                Drawable greenDownArrow = getResources().getDrawable(R.drawable.zqzs_down_svg);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, greenDownArrow, null);
            }
        }
    }

    /**
     * 更新搏动信息
     *
     * @param json 接口数据
     */
    private void updateBodon(String json) {
        // Each of the three counts defaults to "0" and is replaced only when data holds its key.
        Log.e("updateBodon", json);
        JSONObject jsonObject = JSON.parseObject(json);
        String sr = "0";
        String zc = "0";
        String hw = "0";
        if(!jsonIsEmptyOrNull(jsonObject)) {
            jsonObject = jsonObject.getJSONObject("data");
            if(!jsonIsEmptyOrNull(jsonObject) && jsonObject.containsKey("chargeCount")) {
                sr = jsonObject.getString("chargeCount");
            }
            if(!jsonIsEmptyOrNull(jsonObject) && jsonObject.containsKey("teletrafficCount")) {
                hw = jsonObject.getString("teletrafficCount");
            }
            if(!jsonIsEmptyOrNull(jsonObject) && jsonObject.containsKey("assetsCount")) {
                zc = jsonObject.getString("assetsCount");
            }
        }
        srbd.setText(sr);
        hwlbd.setText(hw);
        zcbd.setText(zc);
    }

    /**
     * 蓝色海洋信息
     *
     * @param json 接口数据
     */
    private void updateBlueOcean(String json) {
        // Keeps each count both as text and as an int so the progress bars can be scaled against
        // the blueOceanCnt count.
        JSONObject jsonObject = JSON.parseObject(json);
        String lhkh = "0";
        int lhkhv = 0;
        String yzf = "0";
        int yzfv = 0;
        String bnxz = "0";
        int bnxzv = 0;
        String byxz = "0";
        int byxzv = 0;
        if(!jsonIsEmptyOrNull(jsonObject)) {
            jsonObject = jsonObject.getJSONObject("data");
            if(!jsonIsEmptyOrNull(jsonObject) && jsonObject.containsKey("blueOceanCnt")) {
                // getIntValue is read twice, once for display and once for the progress
                // arithmetic.
                lhkh = jsonObject.getIntValue("blueOceanCnt") + "";
                lhkhv = jsonObject.getIntValue("blueOceanCnt");
            }
            if(!jsonIsEmptyOrNull(jsonObject) && jsonObject.containsKey("interviewCnt")) {
                yzf = jsonObject.getIntValue("interviewCnt") + "";
                yzfv = jsonObject.getIntValue("interviewCnt");
            }
            if(!jsonIsEmptyOrNull(jsonObject) && jsonObject.containsKey("newCntYear")) {
                bnxz = jsonObject.getIntValue("newCntYear") + "";
                bnxzv = jsonObject.getIntValue("newCntYear");
            }
            if(!jsonIsEmptyOrNull(jsonObject) && jsonObject.containsKey("newCntMonth")) {
                byxz = jsonObject.getIntValue("newCntMonth") + "";
                byxzv = jsonObject.getIntValue("newCntMonth");
            }
        }
        lhkhText.setText(lhkh);
        yzfText.setText(yzf);
        bnxzText.setText(bnxz);
        byxzText.setText(byxz);
        // A zero blueOceanCnt count resets every bar to 0, which also keeps the divisions below
        // from dividing by zero.
        if(lhkhv == 0) {
            lhkhProgrecess.setProgress(0);
            yzfProgrecess.setProgress(0);
            bnxzProgrecess.setProgress(0);
            byxzProgrecess.setProgress(0);
        } else {
            lhkhProgrecess.setProgress(100);
            // Multiplying by 1.0 forces floating-point division, and the cast truncates: 50 of 200
            // gives 25, while 1 of 3 gives 33.
            yzfProgrecess.setProgress((int)((yzfv*1.0/lhkhv)*100));
            bnxzProgrecess.setProgress((int)((bnxzv*1.0/lhkhv)*100));
            byxzProgrecess.setProgress((int)((byxzv*1.0/lhkhv)*100));
        }
    }
}
