/*
 * Builds the sales home screen: a title bar with a pop-up menu, a swipe-to-refresh page holding a
 * paged banner of chart pages with indicator dots, a horizontal label strip, a menu grid, four
 * order counters and several shortcut tiles. Three remote calls feed it: getData fills the labels,
 * counters and grid, initListData rebuilds the banner, and getViewData shows or hides a promo
 * image. Each call builds a request string and passes it to RemoteService with a callback that
 * updates the views. The lists are cleared and refilled in place because the adapters hold those
 * same list objects. Taps open native screens or a web view depending on the market version, and a
 * Handler advances the banner every 10 seconds until onDestroy stops it.
 */
package com.valvanex.salelist.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.valvanex.AndroidAlert.CustomProgressDialog;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.salelist.R;
import com.valvanex.salelist.SaleManager;
import com.valvanex.salelist.adapter.NewsFragmentPagerAdapter;
import com.valvanex.salelist.adapter.RecycleAdapter;
import com.valvanex.salelist.adapter.SaleHomeGridAdapter;
import com.valvanex.salelist.base.BaseFragment;
import com.valvanex.salelist.base.RemoteService;
import com.valvanex.salelist.bean.LabelListBean;
import com.valvanex.salelist.bean.PicBean;
import com.valvanex.salelist.bean.TopIndexBean;
import com.valvanex.salelist.bean.TradeListBean;
import com.valvanex.salelist.data.HomeStatusAndLabel;
import com.valvanex.salelist.fragment.SaleChartFragment;
import com.valvanex.salelist.pdata.RequestBase;
import com.valvanex.salelist.pdata.RequestDataEmpty;
import com.valvanex.salelist.pdata.RequestTopHomeIndex;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baselib.util.DpUtil;
import com.valvanex.baselib.view.NoScrollGridView;
import com.valvanex.baseres.view.VpSwipeRefreshLayout;
import com.valvanex.salelist.zxing.android.CaptureActivity;
import com.valvanex.webviewlibrary.WebManager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SaleHomeNewFragment extends BaseFragment {


    /**
     * Set from getActivity() in init; used as the context for adapters, intents, dialogs and
     * remote calls.
     */
    public Context mContext;

    /**
     * Root view inflated in initViews; every findViewById in this class searches it.
     */
    public View view;

    public FrameLayout rlTitle;

    /**
     * 弹出界面
     */
    public PopupWindow senderPop;

    /**
     * Lazily created by startProgressDialog and set back to null by stopProgressDialog, so each
     * show after a stop gets a new dialog.
     */
    public SweetAlertDialog progressDialog;

    /**
     * Swipe-to-refresh wrapper; a pull reruns getData and initListData, and the initListData
     * callback turns the spinner off.
     */
    public VpSwipeRefreshLayout mSwipyRefreshLayout;

    /**
     * The first four tiles open entries 0 to 3 of LineList; the rest are fixed shortcuts with
     * their own handlers.
     */
    public RelativeLayout rl_wait, rl_deal, rl_accept, rl_error, rl_train, rl_report, rl_yiwen, rl_quick, rl_sj;
    /**
     * Each pair shows one entry of LineList: the *_name view gets the total and the *_value view
     * gets the log name, filled in getData.
     */
    public TextView tv_wait_name, tv_wait_value, tv_deal_name, tv_deal_value, tv_accept_name, tv_accept_value, tv_error_name, tv_error_value;

    //标签列表
    public ArrayList<LabelListBean> labelList;

    /**
     * Adapter for the horizontal label strip; it wraps labelList, so that list must be mutated in
     * place, never replaced.
     */
    public RecycleAdapter rAdapter;

    public RecyclerView mRecyclerView;

    //菜单列表
    public ArrayList<TradeListBean> gridList;

    //工单列表
    public ArrayList<TradeListBean> LineList;

    /**
     * Adapter for the menu grid; it wraps gridList in the same way rAdapter wraps labelList.
     */
    public SaleHomeGridAdapter sAdapter;

    public NoScrollGridView gridView;

    /**
     * Singleton read for the market version, user id and session when building intents and URLs.
     */
    public SaleManager saleManager = SaleManager.getSaleManager();

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance; onDestroy
     * clears it.
     */
    public static volatile SaleHomeNewFragment saleHomeNewFragment;

    /**
     * ViewPager
     */
    public ViewPager mViewFlow;

    /**
     * 轮播页面集合
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * 存放点的容器
     */
    public LinearLayout pointGroup;

    /**
     * 轮播区域容器
     */
    public FrameLayout framelayout;

    /**
     * 上一个页面的位置
     */
    public int mPagePoistion;

    /**
     * Banner 页面数量
     */
    public int mCount;

    /**
     * Promo image; getViewData hides it or loads it with Glide, and a tap opens picUrl after
     * logging picId.
     */
    public ImageView ivPic;

    /**
     * True until the first banner response is parsed, so the auto-advance timer chain is started
     * at most once, not again on every refresh.
     */
    public boolean isFirst = true;

    /**
     * Filled by getViewData; they stay null until an image response with a nonzero auth flag
     * arrives.
     */
    public String picId, picUrl;


    //每10秒自动切换到下一页
    public Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message advances one page and then posts the next message 10000 ms later,
            // forming a self-repeating chain that ends once isruning is false. Wrap example: with
            // mCount 3 on page 2, 2 + 1 > 2, so the pager jumps back to page 0.
            if (isruning) {

                if (mViewFlow.getCurrentItem() + 1 > mCount - 1) {
                    mViewFlow.setCurrentItem(0);
                } else {
                    mViewFlow.setCurrentItem(mViewFlow.getCurrentItem() + 1);
                }
                mHandle.sendEmptyMessageDelayed(0, 10000);
            }
        };
    };

    /**
     * Cleared in onDestroy so a message already being handled does not schedule another one.
     */
    public boolean isruning = true;


    /**
     * Double-checked locking: the unsynchronized null test avoids locking after creation, and the
     * second test inside the lock stops two threads from both building an instance.
     */
    public static SaleHomeNewFragment getInstance() {
        if (saleHomeNewFragment == null) {
            synchronized (SaleHomeNewFragment.class) {
                if (saleHomeNewFragment == null) {
                    saleHomeNewFragment = new SaleHomeNewFragment();
                }
            }
        }
        return saleHomeNewFragment;
    }


    @Override
    public void initVariables() {
        // init must run before initView because the adapters created there wrap the lists that
        // init allocates.
        init();
    }


    @Override
    public View initViews(LayoutInflater inflaer, ViewGroup container, Bundle SaveInstanceState) {
        // Inflated with no parent; initHeader and initView then look up their widgets inside this
        // view, so the order matters.
        view = inflaer.inflate(R.layout.sale_activity_salepage, null);

        initHeader();
        initView();
        return view;
    }


    @Override
    public void loadData() {
        // Starts all three requests at once; their responses can arrive in any order.
        getData();
        initListData();
        getViewData();

    }


    /**
     * Allocates the three lists once; later loads clear and refill them so the adapters keep
     * pointing at the same objects.
     */
    private void init() {
        mContext = getActivity();
        labelList = new ArrayList<>();
        gridList = new ArrayList<>();
        LineList = new ArrayList<>();
    }

    /**
     * 初始化标题
     */
    private void initHeader() {
        rlTitle = (FrameLayout) view.findViewById(R.id.ll_title);
        // Tints the status bar with the colour string from SaleManager; Color.parseColor throws
        // IllegalArgumentException if that string is not a valid colour.
        StatusBarColorUtil.setTranslucentForImageViewInFragment(getActivity(), Color.parseColor(SaleManager.getSaleManager().getTitleBarColor()), rlTitle);
        titleCenter = (TextView) view.findViewById(R.id.title_bar_center);
        titleCenter.setText(R.string.sale_title_sale);

        titleRight = (TextView) view.findViewById(R.id.title_bar_right);
        titleRight.setBackgroundResource(R.mipmap.sale_toolbar_btn_add);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any pop-up still showing before a new one is built, so only one menu
                // window is open at a time.
                if (senderPop != null && senderPop.isShowing()) {
                    senderPop.dismiss();
                }
                showPopSenderList();

            }
        });

        titleLeft = (TextView) view.findViewById(R.id.title_bar_left);
        // The left title button is hidden on this home screen.
        titleLeft.setVisibility(View.GONE);

    }

    private void initView() {
        mSwipyRefreshLayout = (VpSwipeRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
        // The refresh listener reloads labels, counters, grid and banner, but not the promo image
        // that getViewData loads.
        mSwipyRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.sale_btn_color_blue));
        mSwipyRefreshLayout.setBackgroundResource(android.R.color.white);
        mSwipyRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
                initListData();
            }
        });

        framelayout = (FrameLayout) view.findViewById(R.id.framelayout);
        mViewFlow = (ViewPager) view.findViewById(R.id.view_pager);
        pointGroup = (LinearLayout) view.findViewById(R.id.pointgroup);
        ivPic = (ImageView) view.findViewById(R.id.ivPic);
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the tap with picId first, then opens picUrl in the web view with the title
                // bar colour.
                saveMcsAccessAppNine(picId);
                WebManager.getInstance().setClosedShow(false);
                WebManager.getInstance().setApp(false);
                WebManager.getInstance().openWebview(getActivity(), picUrl, SaleManager.getSaleManager().getTitleBarColor(), "");

            }
        });


        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);

        // Horizontal layout makes the labels a single scrolling row; nested scrolling is off so
        // the strip does not interfere with the outer refresh layout.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        rAdapter = new RecycleAdapter(mContext, labelList);
        mRecyclerView.setAdapter(rAdapter);

        rAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Market versions 0 and 2 open the native label screen with request code 100, so
                // returning from it reloads getData; any other version opens a web page carrying
                // the user id, session and label id.
                if (saleManager.getMarketVersion() == 0 || saleManager.getMarketVersion() == 2) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, SaleHomeFlagActivity.class);
                    intent.putExtra("title", labelList.get(position).getLabelName());
                    intent.putExtra("labelId", labelList.get(position).getLabelId());
                    startActivityForResult(intent, 100);
                } else {
                    // The query string is built by plain concatenation, so the values are inserted
                    // without URL encoding.
                    String url = "http://203.0.113.10:9090/mcs/hmarket/#/project-list?userId=" + saleManager.getUserId() + "&session=" + saleManager.getSession() + "&labelId=" + labelList.get(position).getLabelId();
                    WebManager.getInstance().setClosedShow(false);
                    WebManager.getInstance().setApp(false);
                    WebManager.getInstance().openWebview(mContext, url, SaleManager.getSaleManager().getTitleBarColor(), "");
                }
            }
        });


        gridView = (NoScrollGridView) view.findViewById(R.id.gv_homepage_sale);
        sAdapter = new SaleHomeGridAdapter(mContext, gridList);
        gridView.setAdapter(sAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries whose type is "trade" always open OrderHomeActivity; every other type
                // follows the same market-version branch as the label strip.
                if ("trade".equals(gridList.get(position).getType())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, OrderHomeActivity.class);
                    intent.putExtra("title", gridList.get(position).getLogName());
                    intent.putExtra("logId", gridList.get(position).getLogId());
                    startActivityForResult(intent, 100);
                } else {
                    // Same routing rule as the labels: versions 0 and 2 open SaleHomeActivity,
                    // anything else opens the web list filtered by logId.
                    if (saleManager.getMarketVersion() == 0 || saleManager.getMarketVersion() == 2) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, SaleHomeActivity.class);
                        intent.putExtra("title", gridList.get(position).getLogName());
                        intent.putExtra("logId", gridList.get(position).getLogId());
                        startActivityForResult(intent, 100);
                    } else {
                        String url = "http://203.0.113.10:9090/mcs/hmarket/#/project-list?userId=" + saleManager.getUserId() + "&session=" + saleManager.getSession() + "&logId=" + gridList.get(position).getLogId();
                        WebManager.getInstance().setClosedShow(false);
                        WebManager.getInstance().setApp(false);
                        WebManager.getInstance().openWebview(mContext, url, SaleManager.getSaleManager().getTitleBarColor(), "");
                    }

                }
            }
        });


        tv_wait_name = (TextView) view.findViewById(R.id.tv_wait_name);
        tv_wait_value = (TextView) view.findViewById(R.id.tv_wait_value);

        tv_deal_name = (TextView) view.findViewById(R.id.tv_deal_name);
        tv_deal_value = (TextView) view.findViewById(R.id.tv_deal_value);

        tv_accept_name = (TextView) view.findViewById(R.id.tv_accept_name);
        tv_accept_value = (TextView) view.findViewById(R.id.tv_accept_value);

        tv_error_name = (TextView) view.findViewById(R.id.tv_error_name);
        tv_error_value = (TextView) view.findViewById(R.id.tv_error_value);

        rl_wait = (RelativeLayout) view.findViewById(R.id.rl_wait);
        rl_deal = (RelativeLayout) view.findViewById(R.id.rl_deal);
        rl_accept = (RelativeLayout) view.findViewById(R.id.rl_accept);
        rl_error = (RelativeLayout) view.findViewById(R.id.rl_error);

        rl_train = (RelativeLayout) view.findViewById(R.id.rl_train);
        rl_report = (RelativeLayout) view.findViewById(R.id.rl_report);
        rl_yiwen = (RelativeLayout) view.findViewById(R.id.rl_yiwen);
        rl_quick = (RelativeLayout) view.findViewById(R.id.rl_quick);

        rl_sj = (RelativeLayout) view.findViewById(R.id.rl_sj);


        // Each counter tile reads a fixed LineList slot and returns early when the list is too
        // short for it, e.g. rl_deal needs at least two entries because it reads index 1.
        rl_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LineList.size() <= 0) {
                    return;
                }
                // Slots 0 and 1 follow the market version; slots 2 and 3 below always open
                // OrderHomeActivity.
                if (saleManager.getMarketVersion() == 0 || saleManager.getMarketVersion() == 2) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, SaleHomeActivity.class);
                    intent.putExtra("title", LineList.get(0).getLogName());
                    intent.putExtra("logId", LineList.get(0).getLogId());
                    startActivityForResult(intent, 100);
                } else {
                    String url = "http://203.0.113.10:9090/mcs/hmarket/#/project-list?userId=" + saleManager.getUserId() + "&session=" + saleManager.getSession() + "&logId=" + LineList.get(0).getLogId();
                    WebManager.getInstance().setClosedShow(false);
                    WebManager.getInstance().setApp(false);
                    WebManager.getInstance().openWebview(mContext, url, SaleManager.getSaleManager().getTitleBarColor(), "");
                }
            }
        });

        rl_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LineList.size() <= 1) {
                    return;
                }
                if (saleManager.getMarketVersion() == 0 || saleManager.getMarketVersion() == 2) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, SaleHomeActivity.class);
                    intent.putExtra("title", LineList.get(1).getLogName());
                    intent.putExtra("logId", LineList.get(1).getLogId());
                    startActivityForResult(intent, 100);
                } else {
                    String url = "http://203.0.113.10:9090/mcs/hmarket/#/project-list?userId=" + saleManager.getUserId() + "&session=" + saleManager.getSession() + "&logId=" + LineList.get(1).getLogId();
                    WebManager.getInstance().setClosedShow(false);
                    WebManager.getInstance().setApp(false);
                    WebManager.getInstance().openWebview(mContext, url, SaleManager.getSaleManager().getTitleBarColor(), "");
                }
            }
        });

        rl_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 needs at least three entries, so sizes 0 to 2 return without doing
                // anything.
                if (LineList.size() <= 2) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, OrderHomeActivity.class);
                intent.putExtra("title", LineList.get(2).getLogName());
                intent.putExtra("logId", LineList.get(2).getLogId());
                startActivityForResult(intent, 100);
            }
        });

        rl_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 3 needs all four entries.
                if (LineList.size() <= 3) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, OrderHomeActivity.class);
                intent.putExtra("title", LineList.get(3).getLogName());
                intent.putExtra("logId", LineList.get(3).getLogId());
                startActivityForResult(intent, 100);
            }
        });

        rl_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a fixed notice in a dialog whose two buttons only close it, and a tap
                // outside closes it as well.
                SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), 0);
                pDialog.setCanceledOnTouchOutside(true);
                pDialog.setTitleText(getActivity().getResources().getString(R.string.sale_dialog_title))
                        .setContentText("请移至消息中心").setConfirmText(getActivity().getResources().getString(R.string.sale_dialog_sure))
                        .setCancelText(getActivity().getResources().getString(R.string.dialog_cancel))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
            }
        });

        rl_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same fixed-notice dialog as rl_train, with different content text.
                SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), 0);
                pDialog.setCanceledOnTouchOutside(true);
                pDialog.setTitleText(getActivity().getResources().getString(R.string.sale_dialog_title))
                        .setContentText("该功能暂不开放").setConfirmText(getActivity().getResources().getString(R.string.sale_dialog_sure))
                        .setCancelText(getActivity().getResources().getString(R.string.dialog_cancel))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
            }
        });

        rl_yiwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts an explicit component of another app with a "systemid" extra; when that
                // activity does not exist, startActivity throws ActivityNotFoundException.
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.sitech.yiwen", "com.sitech.yiwen.ui.main.LoadingActivity"));
                    intent.setAction(Intent.ACTION_VIEW);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("systemid", "iSee");//传参到意问
                    intent.putExtras(bundle2);
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    // When the app is not installed, the dialog's confirm button opens an install
                    // page in the browser through an ACTION_VIEW intent.
                    SweetAlertDialog pDialog = new SweetAlertDialog(mContext, 0);
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.setTitleText(mContext.getResources().getString(R.string.sale_dialog_yw))
                            .setContentText(" ").setConfirmText(mContext.getResources().getString(R.string.sale_dialog_sure))
                            .setCancelText(mContext.getResources().getString(R.string.sale_dialog_unstall))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    //用户未安装意问去安装
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("http://appstore.example:9090/install/AppStoreFrontier/index20.html"));
                                    startActivity(intent);

                                }
                            }).show();
                }
            }
        });


        rl_quick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the quick-handling screen with a fixed title; no request code is used, so
                // returning from it does not reload anything.
                intent.putExtra("title", "快捷办理");
                intent.setClass(mContext, HomeTransactionActivity.class);
                startActivity(intent);
            }
        });

        rl_sj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a web screen whose URL carries the user id plus fixed query values.
                Intent intent = new Intent(mContext, ZFWebViewAct.class);
                intent.putExtra("title", "商机录入");
                intent.putExtra("url", "http://203.0.113.10:9090/mcs/nmarket/mybill/mobile/validateUserPage.html?userId=" + saleManager.getUserId() + "&random=5554&slType=1");
                startActivity(intent);
            }
        });


    }


    /**
     * Loads the home labels, order counters and menu grid, and shows the shared progress dialog
     * until the response arrives.
     */
    private void getData() {
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    // Only this callback closes the progress dialog, whichever request opened it.
                    stopProgressDialog();

                    HomeStatusAndLabel homeStatusAndLabel = new HomeStatusAndLabel(json);
                    //标签列表
                    if (homeStatusAndLabel.labelList != null) {
                        labelList.clear();
                        labelList.addAll(homeStatusAndLabel.labelList);
                        rAdapter.notifyDataSetChanged();
                    }

                    //工单列表
                    if (homeStatusAndLabel.orderTradeList != null) {
                        LineList.clear();
                        LineList.addAll(homeStatusAndLabel.orderTradeList);
                        // Reads fixed indices 0 to 3. A list with fewer than four entries throws
                        // inside the try, the catch only prints it, and the menu grid below is
                        // then not refreshed for that response.
                        tv_wait_name.setText(homeStatusAndLabel.orderTradeList.get(0).getTotal());
                        tv_wait_value.setText(homeStatusAndLabel.orderTradeList.get(0).getLogName());
                        tv_deal_name.setText(homeStatusAndLabel.orderTradeList.get(1).getTotal());
                        tv_deal_value.setText(homeStatusAndLabel.orderTradeList.get(1).getLogName());
                        tv_accept_name.setText(homeStatusAndLabel.orderTradeList.get(2).getTotal());
                        tv_accept_value.setText(homeStatusAndLabel.orderTradeList.get(2).getLogName());
                        tv_error_name.setText(homeStatusAndLabel.orderTradeList.get(3).getTotal());
                        tv_error_value.setText(homeStatusAndLabel.orderTradeList.get(3).getLogName());
                    }

                    //菜单列表
                    if (homeStatusAndLabel.statusList != null) {
                        gridList.clear();
                        gridList.addAll(homeStatusAndLabel.statusList);
                        sAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // If building the request throws, pStr stays null, so no dialog is shown and no call is
        // made.
        RequestDataEmpty json;
        String pStr = null;
        try {
            json = new RequestDataEmpty(mContext);
            pStr = json.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null) {
            startProgressDialog();
            RemoteService.getInstance().invoke(mContext, "newmarket/mobile/user/getHomeStatusAndLabel.action", pStr, callback);
        }
    }

    /**
     * Loads the promo image settings; an auth flag of 0 hides the image, and any other value shows
     * it.
     */
    private void getViewData() {
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    PicBean picBean = JSON.parseObject(json, PicBean.class);
                    if (picBean != null) {
                        if (picBean.isAuthFlag() == 0) {
                            ivPic.setVisibility(View.GONE);
                        } else {
                            ivPic.setVisibility(View.VISIBLE);
                            picId = picBean.getSystemResourceRowId();
                            // Glide is bound to getActivity(), so the load follows that activity's
                            // lifecycle.
                            Glide.with(getActivity())
                                    .load(picBean.getImageUrl())
                                    .into(ivPic);
                            // Placeholders in the link are filled from SaleManager, e.g. a link
                            // containing "${userId}" gets the current user id put in its place. If
                            // the link is null, replace throws and the catch leaves picUrl unset.
                            picUrl = picBean.getGotoCustLitUrl();
                            picUrl = picUrl.replace("${session}", SaleManager.getSaleManager().getSession());
                            picUrl = picUrl.replace("${userId}", SaleManager.getSaleManager().getUserId());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        RequestDataEmpty json;
        String pStr = null;
        try {
            json = new RequestDataEmpty(getActivity());
            pStr = json.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null) {
            // Opens the same shared dialog as getData; whichever of the two requests calls it
            // first creates the dialog.
            startProgressDialog();
            RemoteService.getInstance().invoke(getActivity(), "hmarket/web/custInfo/gotoFirstPageCustLit.json", pStr, callback);
        }
    }

    /**
     * Loads the banner data; unlike the other two calls it shows no progress dialog and relies on
     * the refresh spinner instead.
     */
    private void initListData() {
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    // The spinner is stopped before parsing, so it also stops when the response
                    // later fails to parse.
                    if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                        mSwipyRefreshLayout.setRefreshing(false);
                    }
                    ArrayList<TopIndexBean> index = (ArrayList<TopIndexBean>) JSON.parseArray(json, TopIndexBean.class);
                    if (index != null) {
                        initBanner(index);
                    }
                    // Turned off after the first parsed response of any size, so a first response
                    // with no pages means the auto-advance chain is never started.
                    isFirst = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        RequestTopHomeIndex json;
        String pStr = null;
        try {
            // Both extra request arguments are passed as empty strings.
            json = new RequestTopHomeIndex(mContext, "", "");
            pStr = json.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null) {
            RemoteService.getInstance().invoke(mContext, "newmarket/mobile/user/getHomeTopIndex.action", pStr, callback);

        }
    }

    /**
     * Rebuilds the banner from scratch: it resets the selected position, removes the old pages and
     * dots, and makes one dot and one chart page for each list entry.
     */
    private void initBanner(final ArrayList<TopIndexBean> list) {
        mPagePoistion = 0;
        mCount = list.size();
        // Keeping every page off screen alive means no chart page is destroyed and rebuilt while
        // the user swipes.
        mViewFlow.setOffscreenPageLimit(mCount);
        ImageView point = null;
        fragments.clear();
        pointGroup.removeAllViews();
        //动态添加小圆点
        for (int i = 0; i < list.size(); i++) {
            point = new ImageView(mContext);
            point.setImageResource(R.drawable.sale_shape_point_selector);
            // Dots are 10 by 10 pixels; every dot after the first gets a 10 pixel left gap, and
            // only dot 0 starts selected, to match mPagePoistion 0.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            if (i > 0) {
                params.leftMargin = 10;
                point.setSelected(false);
            } else {
                point.setSelected(true);
            }
            point.setLayoutParams(params);
            pointGroup.addView(point);
        }

        // An empty list hides the banner area and the dots; the dot loop above has already added
        // nothing.
        if (mCount == 0) {
            framelayout.setVisibility(View.GONE);
            pointGroup.setVisibility(View.GONE);
        } else {

            pointGroup.setVisibility(View.VISIBLE);
            framelayout.setVisibility(View.VISIBLE);

            //包装轮播集合数据
            for (int i = 0; i < mCount; i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                // Each page receives its index and its entry serialized back to JSON as arguments,
                // so SaleChartFragment can be rebuilt from them.
                bundle.putString("data", JSON.toJSONString(list.get(i)));
                SaleChartFragment chartFragment = new SaleChartFragment();
                chartFragment.setArguments(bundle);
                fragments.add(chartFragment);
            }
            // Uses the child fragment manager because the pages are nested inside this fragment.
            NewsFragmentPagerAdapter adapter = new NewsFragmentPagerAdapter(getChildFragmentManager(), fragments);
            mViewFlow.setAdapter(adapter);
            // Only the first load starts the timer chain; later refreshes would otherwise post a
            // second chain and double the advance rate.
            if (isFirst) {
                mHandle.sendEmptyMessageDelayed(0, 10000);
            }

            mViewFlow.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // State 0 is the idle scroll state; once scrolling stops, the pager is moved
                    // to the page that onPageSelected last recorded.
                    if (state == 0)
                        mViewFlow.setCurrentItem(mPagePoistion);
                }

                @Override
                public void onPageSelected(int position) {
                    //改变点样式
                    pointGroup.getChildAt(position).setSelected(true);
                    // With one page the old and new positions are both 0, so the dot is only
                    // selected. Example: moving from page 1 to page 2 selects dot 2, deselects dot
                    // 1 and stores 2.
                    if (fragments.size() > 1) {
                        pointGroup.getChildAt(mPagePoistion).setSelected(false);
                        //当前位置设置为上一个位置，为下次切换设置
                        mPagePoistion = position;
                    }
                }

            });
        }
    }

    /**
     * Builds a new pop-up menu each time it is called, sized to one third of the window width (a
     * 1080 px window gives 360 px), placed 20 px below the right title button.
     */
    private void showPopSenderList() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.sale_popw_pqz, null);
        LinearLayout llSao = (LinearLayout) layout.findViewById(R.id.ll_sao);
        LinearLayout llUpd = (LinearLayout) layout.findViewById(R.id.ll_update);
        LinearLayout llShake = (LinearLayout) layout.findViewById(R.id.ll_shake);

        llSao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan and refresh items close the pop-up before they act.
                senderPop.dismiss();
                Intent intent = new Intent(mContext, CaptureActivity.class);
                // The scanner starts with request code 104; onActivityResult reloads data only for
                // code 100.
                startActivityForResult(intent, 104);
            }
        });

        llUpd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                senderPop.dismiss();
                // Same reload as a pull to refresh: labels, counters, grid and banner.
                getData();
                initListData();
            }
        });

        llShake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShakeActivity.class);
                startActivity(intent);
            }
        });


        int sWidth = DpUtil.getWindowWidth(getActivity());
        senderPop = new PopupWindow(layout, sWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside touch lets a tap outside the window close
        // the pop-up.
        senderPop.setBackgroundDrawable(new BitmapDrawable());
        senderPop.setOutsideTouchable(true);
        senderPop.setFocusable(true);
        senderPop.showAsDropDown(titleRight, 0, 20);
        // Dims the whole activity window to half alpha while the pop-up is shown; the dismiss
        // listener below sets it back to full alpha.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.alpha = 0.5f;
        //当弹出Popupwindow时，背景变半透明
        getActivity().getWindow().setAttributes(params);
        //设置Popupwindow关闭监听，当Popupwindow关闭，背景恢复1f
        senderPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from an item tap or a touch outside, so the
                // dimming never outlives the pop-up.
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.gravity = Gravity.TOP;
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens opened with code 100 (labels, grid and counter tiles) reload getData when they
        // return; the banner and promo image are left as they are.
        switch (requestCode) {
            case 100:
                getData();
                break;
        }
    }


    /**
     * Reuses the existing dialog if there is one, so a second request shown before a stop does not
     * stack a second dialog.
     */
    public void startProgressDialog() {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(mContext);
        }
        progressDialog.show();
    }

    /**
     * Setting the field to null makes the next start create a fresh dialog instead of showing this
     * dismissed one.
     */
    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 点击事件统计
     */
    private void saveMcsAccessAppNine(String accessId) {
        // Fire-and-forget logging call: the response is ignored.
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String json) {
                //do nothing
            }
        };

        // The log sends two key/value pairs: the current user id and the id of the tapped item.
        String[][] p = {
                {"sysUserRowId", SaleManager.getSaleManager().getUserId()},
                {"accessId", accessId}
        };

        RequestBase json = null;
        String pStr = null;
        try {
            json = new RequestBase(getActivity(), p);
            // Uses the encoded form of the parameters for this POST, unlike the plain getPStr used
            // by the other requests.
            pStr = json.getEncodePStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null) {
            RemoteService.getInstance().invokePost(getActivity(), "http://tracking.example:9090/buryingPoint/saveMcsAccessAppNine.action?", pStr, callback);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner chain in two ways: the flag stops a message that is being handled from
        // reposting, and removing all messages drops any that are still queued.
        isruning = false;
        mHandle.removeCallbacksAndMessages(null);
        // Clears the singleton only if it still points to this instance, so getInstance then
        // builds a new fragment.
        if (saleHomeNewFragment == this) {
            saleHomeNewFragment = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the status bar tint from initHeader whenever the fragment is shown again after
        // being hidden.
        if (!hidden) {
            StatusBarColorUtil.setTranslucentForImageViewInFragment(getActivity(), Color.parseColor(SaleManager.getSaleManager().getTitleBarColor()), rlTitle);
        }
    }

}
