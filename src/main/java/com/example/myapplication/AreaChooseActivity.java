/*
 * Decides where a user lands by the areas the server returns for them. onCreate may verify a deep
 * link's digest and store its parameters in UserInfo, and onStart then fetches the areas on a
 * worker thread each time the screen starts. Code "400" shows the message and leaves after 2000
 * ms, and several areas fill the list for the user to pick. Exactly one area stores that entry in
 * UserInfo and opens AdminActivity or ZQZSMainActivity, chosen by its managerTypeName.
 */
package com.example.myapplication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.myapplication.adapter.AreaAdapter;
import com.example.myapplication.bean.UserInfo;
import com.example.myapplication.util.ActivityUtil;
import com.example.myapplication.util.Md5Util;
import com.example.myapplication.util.OkHttpHelper;
import com.example.myapplication.util.StatusUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AreaChooseActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Backing list of the AreaAdapter; changed only inside runOnUiThread blocks and emptied on
     * each onStart.
     */
    public List<JSONObject> datas = new ArrayList<JSONObject>(); // 展示地区信息的具体逻辑

    private void getUrlInfo(){ // 解析链接中的参数信息并校验
        Intent intent = getIntent();
        Uri uri =intent.getData();
        String loginName = uri.getQueryParameter("loginName"); // 用户登录信息
        String companyId = uri.getQueryParameter("companyId"); // 地区信息
        String source = uri.getQueryParameter("source");
        String md5key = uri.getQueryParameter("md5key");
        String session = uri.getQueryParameter("session");
        String userId = uri.getQueryParameter("userId");
        String saleNum = uri.getQueryParameter("saleNum");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        simpleDateFormat.applyPattern("yyyyMMdd");
        String date = simpleDateFormat.format(Calendar.getInstance().getTime());
        // The digest covers three link parameters plus today's yyyyMMdd date, so a link is
        // accepted only on the day it was built: one made before midnight fails after it.
        String password = Md5Util.Md5Encode(loginName,companyId,source,date).toUpperCase(); // 校验密码
        if(!password.equals(md5key)){ // 如果校验密钥和链接密钥不相同
            Log.e("error","参数错误");
            // On mismatch nothing is stored in UserInfo, and finishing from onCreate skips
            // onStart, so no area request is made.
            finish();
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
        ActivityUtil.add(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zqzs_activity_person_choose); // 指定展示区域信息的界面
        TextView textView = findViewById(R.id.title);
        Intent intent = getIntent();
        String option = intent.getStringExtra("option");
        // Any "option" extra closes the screen at once; because it finishes in onCreate, onStart
        // does not run.
        if (option != null) {
            Log.e("AreaChooseActivity", intent.getStringExtra("option"));
            finish();
            return;
        }
        StatusUtil.makeStatusBarTransparent(this); // 让顶部的状态栏透明化解
        UserInfo.getInstance();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);// 键盘弹出时平移窗口
        String first = intent.getStringExtra("first");// 获取信息
        Log.e("first",first+"");
        // With no "first" extra the link parameters are checked and stored; when the extra is
        // present, the link check is skipped.
        if(first==null){
            getUrlInfo();
        }
        else{
            // "goBackChoice" only changes the title; any other value keeps the layout's title.
            if("goBackChoice".equals(first)){ // 从其他界面返回选择
                textView.setText("区域选择");
            }
        }

        recyclerView = (RecyclerView)findViewById(R.id.recycler);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Emptying the list on every start stops rows from a previous visit from showing while the
        // new request runs.
        datas.clear();
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        new Thread(new Runnable() {
            @Override
            public void run() { // 获取区域的具体信息
                JSONObject AreaNum =OkHttpHelper.getAreaNum(getApplicationContext());
                // "400" is the only code treated as an error; the other branches read data
                // directly.
                if("400".equals(AreaNum.getString("code"))){
                    // The worker gets its own looper so the dialog and the delayed Handler have a
                    // queue, and loop() keeps the thread alive until the delayed step quits it.
                    Looper.prepare();
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage((AreaNum.getString("msg")))
                            .setCancelable(false)
                            .show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setClassName(getActivity(), "com.hc.isee.home.activity.MainBarActivity");
                            startActivity(intent);
                            finish();
                            Looper.myLooper().quit();
                        }
                    }, 2000);
                    Looper.loop();
                }
                else if(AreaNum.getJSONArray("data").size()>1){ // 如果有多个合法地区
                    // 在此处进行地区信息的获取
                    JSONArray areaData = AreaNum.getJSONArray("data");// 设置地区信息
                    // Rows are copied off the UI thread and only swapped into datas inside
                    // runOnUiThread, so this thread never changes the adapter's list.
                    List<JSONObject> areaList = new ArrayList<JSONObject>();
                    for(int i=0;i<areaData.size();i++){
                        Log.d("areaNum",areaData.getJSONObject(i).toString());
                        areaList.add(areaData.getJSONObject(i));
                    }
                    AreaAdapter areaAdapter = new AreaAdapter(getApplicationContext(),datas); // 在此处设置适配器
                    AreaChooseActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {Log.e("123","123");
                            datas.clear();
                            datas.addAll(areaList);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(areaAdapter);
                        }
                    });

                }
                else if(AreaNum.getJSONArray("data").size()==1){ // 如果地区列表的长度只有1
                    //判断其管理层等级
                    Looper.prepare();
                    // A single area is routed by managerTypeName: "管理层" opens AdminActivity and
                    // any other value opens ZQZSMainActivity. An empty data array matches no
                    // branch and leaves the list empty.
                    if("管理层".equals((AreaNum.getJSONArray("data").getJSONObject(0)).getString("managerTypeName"))){
                        // 如果该账号属于管理层，进入管理界面

                        Intent intent = new Intent(AreaChooseActivity.this,AdminActivity.class);
                        UserInfo.getInstance().setStaffCode(AreaNum.getJSONArray("data").getJSONObject(0).getString("staffCode"));
                        // Integer.parseInt throws if managerId is missing or not a number, which
                        // aborts this branch before any screen opens.
                        UserInfo.getInstance().setManagerId(Integer.parseInt(AreaNum.getJSONArray("data").getJSONObject(0).getString("managerId")));
                        // companyId is overwritten with the entry's areaId, so later screens work
                        // against this area rather than the link's company.
                        UserInfo.getInstance().setCompanyId(AreaNum.getJSONArray("data").getJSONObject(0).getString("areaId"));
                        UserInfo.getInstance().setUserJson(AreaNum.getJSONArray("data").getJSONObject(0));
                        UserInfo.getInstance().setSaleNum(AreaNum.getJSONArray("data").getJSONObject(0).getString("saleStaffInfo"));
                                // 获取当前的用户基础信息
                        finish(); // 结束当前的activity
                        startActivity(intent); // 跳转到管理界面
                    }
                    else{ // 否则进入普通界面
                        Intent intent = new Intent(AreaChooseActivity.this,ZQZSMainActivity.class);
                        UserInfo.getInstance().setStaffCode(AreaNum.getJSONArray("data").getJSONObject(0).getString("staffCode"));
                        UserInfo.getInstance().setManagerId(Integer.parseInt(AreaNum.getJSONArray("data").getJSONObject(0).getString("managerId")));
                        UserInfo.getInstance().setCompanyId(AreaNum.getJSONArray("data").getJSONObject(0).getString("areaId"));
                        UserInfo.getInstance().setUserJson(AreaNum.getJSONArray("data").getJSONObject(0));
                        UserInfo.getInstance().setSaleNum(AreaNum.getJSONArray("data").getJSONObject(0).getString("saleStaffInfo"));
                        // 获取当前的用户基础信息
                        finish(); // 结束当前的activity
                        startActivity(intent); // 跳转到其他界面
                    }
                    finish();// 等待跳转
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }
            }
        }).start();
    }

    /**
     * Gives anonymous classes the activity as a Context, which the dialog builder and the explicit
     * intent use.
     */
    private Context getActivity(){
        return this;
    }

}
