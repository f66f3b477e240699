/*
 * Admin screen that lists staff for one area page by page, with a name search and a bottom dialog
 * for switching areas. On its first resume a worker thread asks the server whether the user is a
 * manager. An error reply posts message 3. A matching manager type loads the area name and the
 * first staff page. Any other reply hands off to the area-choice deep link and finishes. Network
 * calls run on background threads and reach the screen through AdminHandler, which routes them to
 * updateStaffList, updateClickAreaList or makeAlertDialog, while page, areaId, searchStaff and
 * dataList are shared by the first load, search, scrolling and area confirm.
 */
package com.example.myapplication;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.myapplication.adapter.AddAreaAdapter;
import com.example.myapplication.adapter.ClickAreaAdapter;
import com.example.myapplication.adapter.StaffAdapter;
import com.example.myapplication.bean.UserInfo;
import com.example.myapplication.util.ActivityUtil;
import com.example.myapplication.util.Md5Util;
import com.example.myapplication.util.OkHttpHelper;
import com.example.myapplication.util.StatusUtil;
import com.example.myapplication.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AdminActivity extends AppCompatActivity {
    /**
     * Id of the area whose staff are listed; set to the company id after the manager check,
     * replaced by each confirmed selection, and passed to every staff and clickable-area request.
     */
    public String areaId; // 当前区域id
    /**
     * Full name of the current area; the top bar may show a shortened form, but the dialog seeds
     * its selected row with this full name.
     */
    public String rawArea;
    public TextView areaTextView;
    /**
     * Zero-based page index for staff requests of 20 rows; reset to 0 on search or area change and
     * incremented by the scroll listener.
     */
    public int page = 0;
    /**
     * Backing list of StaffAdapter; updateStaffList appends every page, so callers clear it before
     * asking for page 0.
     */
    public List<JSONObject> dataList = new ArrayList<JSONObject>();
    public StaffAdapter staffAdapter;
    public RecyclerView staffRecycleView;
    /**
     * Created as a field, so it takes the looper of the main thread, where the activity is
     * constructed, and handleMessage runs there rather than on the request threads.
     */
    public AdminHandler adminHandler=new AdminHandler();
    public EditText staffName;
    /**
     * Name filter reused by the first load, the search action and paging.
     */
    public String searchStaff ="";
    public ImageView loading; // 加载动画
    public TextView loadingText; // 正在加载的字样
    /**
     * Count of staff requests still awaited; the overlay stays visible until completeLoading
     * brings it to zero or below.
     */
    public volatile int loadingNum=0;
    /**
     * Guards onResume so views, dialog, listeners and the manager check are set up once, although
     * onResume runs on every return to the screen.
     */
    private boolean setupDone = false; // 页面组件是否已初始化

    public Dialog bottomSheetDialog;
    public TextView cancel;
    public TextView confirm; // 取消和确定按钮
    public RecyclerView addRecyclerview;
    public RecyclerView choiceRecyclerview; // 展开式菜单中的两个列表

    /**
     * Clickable areas shown in the dialog; shared with ClickAreaAdapter and refilled by
     * updateClickAreaList.
     */
    public List<JSONObject> clickAreaList = new ArrayList<JSONObject>();
    /**
     * Ids and names of the dialog's selected row, kept in step by index and shared with both
     * adapters; each opening starts them with the current area.
     */
    public List<String> areaIdList = new ArrayList<String>();
    public List<String> areaNameList = new ArrayList<String>();
    public AddAreaAdapter addAreaAdapter;
    public ClickAreaAdapter clickAreaAdapter;

    //两个适配器，对应于两个列表

    private void getUrlInfo(){
        Intent intent = getIntent();
        Uri uri =intent.getData();
        String loginName = uri.getQueryParameter("loginName");
        String companyId = uri.getQueryParameter("companyId");
        String source = uri.getQueryParameter("source");
        String md5key = uri.getQueryParameter("md5key");
        String session = uri.getQueryParameter("session");
        String userId = uri.getQueryParameter("userId");
        String saleNum = uri.getQueryParameter("saleNum");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        simpleDateFormat.applyPattern("yyyyMMdd");
        String date = simpleDateFormat.format(Calendar.getInstance().getTime());
        String password = Md5Util.Md5Encode(loginName,companyId,source,date).toUpperCase(); // 校验密码
        if(!password.equals(md5key)){ // 如果校验密钥和链接密钥不相同
            Log.e("error","参数错误");
        }else{
            UserInfo.getInstance().setLoginName(loginName);
            UserInfo.getInstance().setCompanyId(companyId);
            UserInfo.getInstance().setDate(date);
            UserInfo.getInstance().setMd5(password);
            UserInfo.getInstance().setSession(session);
            UserInfo.getInstance().setUserId(userId);
            UserInfo.getInstance().setSaleNum(saleNum);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zqzs_activity_admin); // 布局文件
        ActivityUtil.add(this);
    }

    @Override
    public void onResume() { // 首先初始化页面中的组件
        super.onResume();
        ActivityUtil.add(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusUtil.makeStatusBarTransparent(this);
        // 把状态栏透明
        if (setupDone) {
            return;
        }
        setupDone = true;
        loading = findViewById(R.id.loading);
        loadingText = findViewById(R.id.loading_text);
        Glide.with(this).load(Integer.valueOf(R.drawable.zqzs_admin_loading)).diskCacheStrategy(DiskCacheStrategy.ALL).into(loading); // 设置加载图
        areaTextView = findViewById(R.id.my_area); // 获取顶部的地区按钮
        staffRecycleView = findViewById(R.id.staffs_recycler); // 获取业务员展示列表
        staffName = findViewById(R.id.search_staff_content); // 获取搜索业务员姓名的输入框
        // The dialog is built once and reused; its lists and adapters are rebuilt each time the
        // area button is tapped.
        bottomSheetDialog = new Dialog(this, R.style.zqzs_style_dialog);
        bottomSheetDialog.setContentView(R.layout.zqzs_bottom_dialog);
        // 设置展开式对话框
        Window window = bottomSheetDialog.getWindow();
        // Full width, content height and pinned to the bottom edge, so the dialog appears as a
        // bottom sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        cancel = (TextView)bottomSheetDialog.findViewById(R.id.cancel_action); // 取消选择
        confirm = (TextView)bottomSheetDialog.findViewById(R.id.confirm_action); // 确定选择
        addRecyclerview = (RecyclerView) bottomSheetDialog.findViewById(R.id.area_add); // 获取已经选择区域的列表
        choiceRecyclerview = (RecyclerView) bottomSheetDialog.findViewById(R.id.area_choice); // 获取可点击区域的列表
        //地点点击按钮事件

        areaTextView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Clearing the three shared lists drops the previous opening's results and
                // selection before the adapters are rebuilt over them.
                areaIdList.clear();
                areaNameList.clear();
                clickAreaList.clear();
                // adminHandler and this click listener share the main thread, so the reply is only
                // handled after onClick returns, when both adapters below exist for
                // updateClickAreaList to notify.
                new Thread(()->{OkHttpHelper.getClickAreaList(adminHandler, areaId);}).start(); // 获取可点击区域列表
                clickAreaAdapter = new ClickAreaAdapter(getApplicationContext(), clickAreaList,areaIdList,areaNameList, adminHandler);
                choiceRecyclerview.setAdapter(clickAreaAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                choiceRecyclerview.setLayoutManager(linearLayoutManager); // 初始化可点击区域列表

                // Seeds the selected row with the current area, so the dialog opens showing where
                // the user is.
                areaIdList.add(areaId);
                areaNameList.add(rawArea);
                addAreaAdapter = new AddAreaAdapter(getApplicationContext(), areaIdList,areaNameList, adminHandler);
                addRecyclerview.setAdapter(addAreaAdapter);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getApplicationContext());
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                addRecyclerview.setLayoutManager(linearLayoutManager1); // 初始化已添加区域列表

                bottomSheetDialog.show(); // 显示展开菜单
            }
        });

        confirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A null selection means nothing was picked in this opening, so the dialog just
                // closes and the list stays as it was.
                if(clickAreaAdapter.getSelectAreaId()!=null){
                    Log.e("add",clickAreaAdapter.getSelectAreaId());
                    // Page and rows are reset before the request, so the new area's first page
                    // replaces the old area's rows instead of following them.
                    page=0;
                    dataList.clear();
                    if (staffAdapter != null) staffAdapter.notifyDataSetChanged();
                    // 重置数据
                    Log.e("id",clickAreaAdapter.getSelectAreaId());
                    String id=clickAreaAdapter.getSelectAreaId();
                    areaId=id; rawArea=clickAreaAdapter.getSelectAreaName();

                    new Thread(() -> { // 获取坐席列表
                        // The name filter for page 0 of the new area is the search box text at
                        // confirm time, not searchStaff.
                        OkHttpHelper.getStaffList(adminHandler,20, 0, id, staffName.getText().toString());
                    }).start();
                    // Paired with the completeLoading call in updateStaffList when this reply
                    // arrives.
                    startloading();
                    String text=clickAreaAdapter.getSelectAreaName();
                    // Names longer than five characters are cut to three characters plus "....": a
                    // seven-character name shows its first three characters and then the dots,
                    // while rawArea keeps the full name.
                    if(clickAreaAdapter.getSelectAreaName().length()>5&&text.length()>5){
                        text=text.substring(0,3)+"....";
                    }
                    areaTextView.setText(text);
                    // 在顶栏设置取的的地区名称
                    clickAreaAdapter.setSelectAreaId(null);
                    clickAreaAdapter.setSelectAreaName(null); // 清空选择的区域
                }
                bottomSheetDialog.cancel(); // 退出展开菜单
            }
        });

        cancel.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.cancel(); // 退出展开菜单
                }
            });

        new Thread(new Runnable(){
            @Override
            public void run(){
                // Runs on this worker thread because getIfAdmin returns its reply synchronously.
                JSONObject jsonObject=OkHttpHelper.getIfAdmin();
                Log.e("Admin",jsonObject.toString()); // 是否是管理层
                // Any code other than "200" is sent as message 3 with the server's msg, which
                // makeAlertDialog shows before leaving the screen.
                if(!jsonObject.getString("code").equals("200")){ // 如果出错
                    String errorMessage=jsonObject.getString("msg");
                    Log.e("123",errorMessage);
                    Message message=new Message();
                    message.what=3;
                    message.obj=errorMessage;
                    Looper.prepare();
                    adminHandler.sendMessage(message); // 反馈给Handler
                    Looper.myLooper().quit();
                    Looper.loop();
                }
                else{
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    // An empty data array becomes an empty object, which fails the check below and
                    // sends the user to area choice.
                    JSONObject data = dataArray.isEmpty() ? new JSONObject() : dataArray.getJSONObject(0);
                    // Only managerTypeId "210" stays on this screen; every other reply, including
                    // one without the field, takes the else branch.
                    if(!data.isEmpty()&&"210".equals((data.getString("managerTypeId")))){
                        UserInfo.getInstance().setifAdmin(true);
                        OkHttpHelper.adminLogin(); // 管理层登录
                        JSONObject areaJSON = OkHttpHelper.getAreaList(UserInfo.getInstance().getCompanyId());
                        // The label is the name of the first entry in the company's area list; the
                        // id stays the company id.
                        String area = areaJSON.getJSONArray("data").getJSONObject(0).getString("name");
                        areaId=UserInfo.getInstance().getCompanyId();
                        AdminActivity.this.runOnUiThread(new Runnable(){
                                @Override
                                public void run(){
                                    // rawArea is set here on the UI thread together with the
                                    // label, so the two change at the same time.
                                    areaTextView.setText(area);
                                    rawArea=area; // 先设置为user所属的地区
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    staffRecycleView.setLayoutManager(linearLayoutManager); // 人员展示的页面
                                    // The adapter holds dataList itself, so later appends only
                                    // need notifyDataSetChanged.
                                    staffAdapter = new StaffAdapter(getActivity(), dataList);
                                    staffRecycleView.setAdapter(staffAdapter);
                                }
                        });

                        staffName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                    // Only the keyboard's search action is handled; returning
                                    // false for other actions leaves them to the default handling.
                                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                        AdminActivity.this.runOnUiThread(() -> {
                                            InputMethodManager inputMethodManager = (InputMethodManager)(staffName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                                            // Hides the keyboard using the focused view's window
                                            // token before the list is reset.
                                            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                                            //点击搜索键后的对应操作
                                            searchStaff =staffName.getText().toString(); // 搜索坐席
                                            // The search resets to page 0 and empties the rows, so
                                            // results from the old filter are not mixed in.
                                            page=0;
                                            dataList.clear();
                                            staffAdapter.notifyDataSetChanged();
                                            //重新获取数据
                                            new Thread(() -> { // 获取坐席列表
                                                OkHttpHelper.getStaffList(adminHandler, 20, 0, areaId, searchStaff);
                                            }).start();
                                            startloading(); // 更新坐席列表

                                        });
                                        return true;
                                    }
                                    return false;
                                }
                                });

                        // Requests the first page for the company area and the current filter
                        // directly on this worker thread.
                        OkHttpHelper.getStaffList(adminHandler, 20, page, areaId, searchStaff);
                        //现在展开的是第一页的20条数据

                        AdminActivity.this.runOnUiThread(() -> staffRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() { // 列表滑动
                            // Direction of the latest scroll: true after a downward move (dy > 0),
                            // false after an upward one, and unchanged when dy is 0.
                            public boolean isSlidingToLast = false;
                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                // 滑到底部
                                //获取最后一个完全显示的ItemPosition
                                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                                int totalItemCount = manager.getItemCount();
                                // Loads more only when scrolling has stopped, the last row is
                                // fully visible and the last motion was downward. With 40 rows
                                // loaded, last index 39 equals 40 - 1, so page goes from 1 to 2.
                                if ((newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItem == (totalItemCount - 1)) && isSlidingToLast) {
                                    // Incrementing page before the thread starts gives the lambda
                                    // a fixed page number, so later changes to page do not alter
                                    // this request.
                                    int nextPage = ++page;
                                    new Thread(() -> {
                                        OkHttpHelper.getStaffList(adminHandler,20,nextPage, areaId, searchStaff);
                                    }).start(); // 获取下一页坐席列表
                                    startloading();
                                }
                            }
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                if (dy > 0) {
                                    isSlidingToLast = true;
                                } else if (dy < 0) {
                                    isSlidingToLast = false;
                                }
                            }
                        }));

                    }
                    else{
                        // 非该类管理层，跳转到区域选择
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
                        simpleDateFormat.applyPattern("yyyyMMdd");
                        String date = simpleDateFormat.format(Calendar.getInstance().getTime());
                        // Rebuilds the link parameters from UserInfo, with a digest over the login
                        // name, company id, the fixed source value and today's yyyyMMdd date,
                        // which is the same form AreaChooseActivity.getUrlInfo recomputes and
                        // compares.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("schema://deeplink.example/areachoose?loginName=" + UserInfo.getInstance().getLoginName() + "&companyId=" + UserInfo.getInstance().getCompanyId() + "" +
                                "&md5key=" + Md5Util.Md5Encode(UserInfo.getInstance().getLoginName(), UserInfo.getInstance().getCompanyId(), "isee", date).toUpperCase() + "&source=isee" + "&session=" + UserInfo.getInstance().getSession()
                            + "&userId=" + UserInfo.getInstance().getUserId() + "&saleNum=" + UserInfo.getInstance().getSaleNum()));
                        // Limiting the package keeps this view intent inside the app.
                        intent.setPackage(getPackageName());
                        startActivity(intent);
                        // Finishing removes this screen, so going back from area choice does not
                        // return here.
                        finish();
                    }
                }
            }
        }).start(); // 开始执行首页上加载的操作

    }

    /**
     * Shows the server's error text in a dialog the user cannot dismiss, then after 2000 ms opens
     * another screen by class name and closes this one.
     */
    private void makeAlertDialog(String message){ // 情况一：后端请求的失败信息
        Log.e("message",message);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .show();
        // new Handler() takes the calling thread's looper, here the main thread via adminHandler,
        // so the delayed step runs on the thread that showed the dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClassName(getActivity(), "com.hc.isee.home.activity.MainBarActivity");
                startActivity(intent);
                alertDialog.dismiss();
                finish();
            }
        }, 2000);
    }

    private void updateClickAreaList(String message){ // 将后端查询到的可点击地区列表更新
        JSONObject jsonObject = JSON.parseObject(message);
        Log.e("data",jsonObject.toString());
        // A reply without "data" gives an empty array, which leaves the clickable list empty.
        JSONArray areaData = jsonObject.containsKey("data") ? jsonObject.getJSONArray("data") : new JSONArray();// 设置地区信息
        Log.e("123",areaData.toString());
        // Replaces rather than appends, so each dialog opening shows only the latest reply.
        clickAreaList.clear();
        for(int i=0;i< areaData.size();i++){
            clickAreaList.add(areaData.getJSONObject(i));
        }
        // Both adapters are notified because they share the id and name lists.
        AdminActivity.this.runOnUiThread(()->{clickAreaAdapter.notifyDataSetChanged();addAreaAdapter.notifyDataSetChanged();});
        // 通知适配器更新数据
    }

    private void updateStaffList(String message){// 更新坐席列表
        JSONObject jsonObject = JSON.parseObject(message);
        Log.e("hello","hello");
        Log.e("hello",jsonObject.toString());
        // Staff rows sit under data.records; a reply without "data" adds nothing.
        JSONArray data = jsonObject.containsKey("data") ? jsonObject.getJSONObject("data").getJSONArray("records") : new JSONArray();
        Log.e("hello2","hello2");
        int i=0;
        // Rows are appended, so successive pages accumulate in one list.
        for(i=0;i<data.size();i++){
            dataList.add(data.getJSONObject(i));
        }
        // Called once per reply, matching the startloading made when the request was sent.
        completeLoading();
        AdminActivity.this.runOnUiThread(()->{staffAdapter.notifyDataSetChanged();
            // Any empty page shows the zero-results toast, including one past the last rows while
            // scrolling, even if earlier pages are on screen.
            if(data.size()==0){
                ToastUtil.showToast(getApplicationContext(),"共有0条结果");
            }});
        // 通知适配器更新数据
    }

    public class AdminHandler extends Handler {
        @Override
        public void handleMessage(Message message){ // 获取到后端的响应进行调整
            // Message codes: 1 is a staff page, 2 is the clickable areas and 3 is an error text;
            // any other code is ignored.
            switch(message.what){
                case 1:
                    updateStaffList(message.obj.toString()); // 根据返回的结果更新坐席列表
                    break;
                case 2:
                    updateClickAreaList(message.obj.toString()); // 更新可点击区域列表
                    break;
                case 3:
                    makeAlertDialog(message.obj.toString()); // 提示错误信息并返回主界面
                    break;
            }

        }
    }

    public void completeLoading(){ // 完成
        loadingNum--;
        // Two requests in flight give a count of 2. The first reply drops it to 1 and the overlay
        // stays; the second drops it to 0 and hides it.
        if(loadingNum<=0){
            loading.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }

    }

    public void startloading(){ // 开始加载
        // Shows the overlay for every request, even when it is already showing.
        loadingNum++;
        loading.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
    }


    /**
     * Lets anonymous inner classes pass the activity itself, since this inside them refers to the
     * inner object.
     */
    private Context getActivity(){ // 获取当前的Activity
        return this;
    }
}
