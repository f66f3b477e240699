/*
 * Hosts five tab fragments under a bottom navigation bar and keeps a server login going for the
 * home screen. onCreate builds the bar, then initFragment creates the fragments, puts the home one
 * in frame_fragment and wires tab selection to switchFragment, which hides the previous fragment
 * and shows the chosen one; lastFragment records which one is showing. Logins start from onCreate,
 * onStart, onResume, onRestart and from selecting the home tab. MainHandler treats message 0 as a
 * failed login to retry, 1 as success that triggers the home-page data requests, and 2 as a switch
 * to the second tab.
 */
package com.example.myapplication;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.example.myapplication.bean.UserInfo;
import com.example.myapplication.fragment.HomeFragment;
import com.example.myapplication.fragment.MessageFragment;
import com.example.myapplication.fragment.MyPageFragment;
import com.example.myapplication.fragment.SandboxFragment;
import com.example.myapplication.fragment.ToolFragment;
import com.example.myapplication.util.ActivityUtil;
import com.example.myapplication.util.OkHttpHelper;
import com.example.myapplication.util.StatusUtil;

import com.ashokvarma.bottomnavigation.BottomNavigationItem;

public class ZQZSMainActivity extends AppCompatActivity {
    public BottomNavigationBar bottomNavigationBar;
    public Fragment home_fragment;
    public Fragment tool_fragment;
    public Fragment my_page_fragment;
    public Fragment sandbox_fragment;
    public Fragment message_fragment;
    public Fragment[] fragments;
    /**
     * Index into fragments of the fragment now shown; it starts at 0 because initFragment shows
     * home first.
     */
    public int lastFragment=0;//用于记录上个选择的Fragment
    /**
     * MainHandler calls the no-argument Handler constructor, so it binds to the Looper of the
     * thread building the activity (the main thread), and handleMessage runs there.
     */
    public MainHandler handler = new MainHandler(this);

    private void initFragment(){//初始化fragment和fragment数组
        home_fragment = new HomeFragment();
        ((HomeFragment) home_fragment).setMainHandler(handler);
        tool_fragment = new ToolFragment();
        sandbox_fragment = new SandboxFragment();
        message_fragment = new MessageFragment();
        my_page_fragment = new MyPageFragment();
        // Order must match the order items are added to the bar in onCreate, because the tab
        // position is used directly as the index here.
        fragments = new Fragment[]{home_fragment,tool_fragment,sandbox_fragment,message_fragment,my_page_fragment};
        // Only home is put in the container now; the other fragments are added the first time
        // their tab is selected.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_fragment,home_fragment).show(home_fragment).commit();

        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int i) {
                // Reselecting the shown tab does nothing.
                if(lastFragment != i){
                    switchFragment(lastFragment,i);
                    // Updated after switching, so the next switch hides the fragment shown now.
                    lastFragment=i;
                }
            }

            @Override
            public void onTabUnselected(int i) {

            }
            @Override
            public void onTabReselected(int i) {
            }
        });
    }

    private void switchFragment(int lastFragment,int index){
        LinearLayout backbar = findViewById(R.id.backbar);
        // Choosing the home tab (index 0) logs in again; this call is made on the calling thread,
        // not on a new thread as in the lifecycle methods.
        if(index == 0) {
            OkHttpHelper.Login(handler);
        }
        // Home gets one back-bar colour and every other tab another.
        if(!(fragments[index] instanceof HomeFragment)){
            backbar.setBackgroundColor(Color.parseColor("#1B82D2"));
        }
        else backbar.setBackgroundColor(Color.parseColor("#4AA6FC"));
        FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[lastFragment]);//隐藏上个Fragment
        // A fragment is added once, then only hidden and shown, so each tab keeps the same
        // instance.
        if(fragments[index].isAdded()==false){
            transaction.add(R.id.frame_fragment,fragments[index]);
        }
        // commitAllowingStateLoss does not throw if state was already saved, but such a
        // transaction can be lost if the activity is restored.
        transaction.show(fragments[index]).commitAllowingStateLoss();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityUtil.openIsee();
        ActivityUtil.add(this);
        StatusUtil.makeStatusBarTransparent(this);
        UserInfo.getInstance();
        // Login results come back through this handler.
        OkHttpHelper.setHandler(handler);

        // The network login runs off the main thread. On a first launch, onCreate, onStart and
        // onResume each start one, so three logins begin.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpHelper.Login(handler);
            }
        }).start();

        // 键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The soft-input mode and the setup calls above run before super.onCreate.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zqzs_activity_mainzqzs);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.nav_view);
        bottomNavigationBar.setMode(1);
        bottomNavigationBar.setBackgroundStyle(0);
        // Position 0 matches lastFragment's start value and the home fragment shown by
        // initFragment.
        bottomNavigationBar.setFirstSelectedPosition(0);
        //根据选中与未选中分别设置图标
        BottomNavigationItem HomeItem = new BottomNavigationItem(R.drawable.zqzs_tabbar_choosen1_svg, "首页");
        HomeItem.setInactiveIcon(getResources().getDrawable(R.drawable.zqzs_tabbar1_svg));
        bottomNavigationBar.addItem(HomeItem);
        BottomNavigationItem ToolItem = new BottomNavigationItem(R.drawable.zqzs_tabbar_choosen2_svg, "工具");
        ToolItem.setInactiveIcon(getResources().getDrawable(R.drawable.zqzs_tabbar2_svg));
        bottomNavigationBar.addItem(ToolItem);
        BottomNavigationItem SandBoxItem = new BottomNavigationItem(R.drawable.zqzs_tabbar_choosen3_svg, "沙盘");
        SandBoxItem.setInactiveIcon(getResources().getDrawable(R.drawable.zqzs_tabbar3_svg));
        bottomNavigationBar.addItem(SandBoxItem);
        BottomNavigationItem MessageItem = new BottomNavigationItem(R.drawable.zqzs_tabbar_choosen4_svg, "消息");
        MessageItem.setInactiveIcon(getResources().getDrawable(R.drawable.zqzs_tabbar4_svg));
        bottomNavigationBar.addItem(MessageItem);
        BottomNavigationItem MyPageItem = new BottomNavigationItem(R.drawable.zqzs_tabbar_choosen5_svg, "我的");
        MyPageItem.setInactiveIcon(getResources().getDrawable(R.drawable.zqzs_tabbar5_svg));
        bottomNavigationBar.addItem(MyPageItem);
        // initialise comes after every addItem call.
        bottomNavigationBar.initialise();
        // initFragment needs bottomNavigationBar, assigned above, to set its listener.
        initFragment();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpHelper.Login(handler);
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpHelper.Login(handler);
            }
        }).start();
    }

    @Override
    public void onStart() {
        super.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpHelper.Login(handler);
            }
        }).start();
    }

    public class MainHandler extends Handler {

        /**
         * Retries left after failed logins. Starting at 3: each failure takes one and retries, so
         * after three failed retries time is 0 and a further failure is only logged; a success
         * sets it back to 3.
         */
        public int time = 3;
        public Context context;

        public MainHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.e("errer", "登入失败");
                    // 登入失败后尝试重新登入
                    if (time > 0) {
                        time--;
                        // The retry runs on the handler's thread, the main thread.
                        OkHttpHelper.Login(handler);
                    }
                    break;
                case 1:
                    Log.e("success", "登入成功");
                    time = 3;
                    //登入成功后获取首页数据
                    OkHttpHelper.getMenu(((HomeFragment) home_fragment).handler);
                    OkHttpHelper.newQueryWorkOrder(((HomeFragment) home_fragment).handler);
                    OkHttpHelper.queryTask(((HomeFragment) home_fragment).handler);
                    OkHttpHelper.getMostFocus(((HomeFragment) home_fragment).handler);
                    OkHttpHelper.getBulueOcean(((HomeFragment) home_fragment).handler);
                    OkHttpHelper.getBodon(((HomeFragment) home_fragment).handler);
                    break;
                case 2:
                    LinearLayout backbar = (LinearLayout) findViewById(R.id.backbar);
                    backbar.setBackgroundColor(Color.parseColor("#4AA6FC"));
                    //切换到第二个fragment
                    FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
                    // Hides the home fragment whichever one was recorded in lastFragment;
                    // lastFragment itself is not changed in this case.
                    transaction.hide(fragments[0]);//隐藏首页Fragment
                    transaction.show(fragments[1]).commitAllowingStateLoss();
                    // Moves the bar's highlight to tab 1 to match the fragment now shown.
                    bottomNavigationBar.selectTab(1);

                    break;

            }

        }
    }
}
