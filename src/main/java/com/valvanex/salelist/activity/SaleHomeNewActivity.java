/*
 * Drives a sales home screen that loads three independent server payloads and routes taps to
 * native screens or web pages. loadData sends one request for status counts and labels, one for a
 * chart banner and one for a promotional picture. The status callback refills shared list fields
 * in place, so the adapters created in initView see the new rows. The banner is a ViewPager of
 * chart fragments with a row of dot indicators, moved forward by a Handler loop that onDestroy
 * stops. Several tap handlers branch on the market version from SaleManager, open a screen with
 * request code 100 and log the visit, and a result for that code re-runs the status request.
 */
package com.valvanex.salelist.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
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
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.salelist.R;
import com.valvanex.salelist.SaleManager;
import com.valvanex.salelist.adapter.NewsFragmentPagerAdapter;
import com.valvanex.salelist.adapter.RecycleAdapter;
import com.valvanex.salelist.adapter.SaleHomeGridAdapter;
import com.valvanex.salelist.base.BaseActivity;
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
import com.valvanex.baselib.util.DpUtil;
import com.valvanex.baselib.view.NoScrollGridView;
import com.valvanex.baseres.view.VpSwipeRefreshLayout;
import com.valvanex.salelist.zxing.android.CaptureActivity;
import com.valvanex.webviewlibrary.WebManager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SaleHomeNewActivity extends BaseActivity {

	public NoScrollGridView gridView;
	public VpSwipeRefreshLayout mSwipyRefreshLayout;
	public ViewPager mViewFlow;
	public FrameLayout framelayout;
	public LinearLayout pointGroup;
	public TextView tv_wait_name;
	public TextView tv_wait_value;
	public TextView tv_deal_name;
	public TextView tv_deal_value;
	public TextView tv_accept_name;
	public TextView tv_accept_value;
	public TextView tv_error_name;
	public TextView tv_error_value;
	public RelativeLayout rl_wait;
	public RelativeLayout rl_deal;
	public RelativeLayout rl_accept;
	public RelativeLayout rl_error;
	public RelativeLayout rl_train;
	public RelativeLayout rl_report;
	public RelativeLayout rl_yiwen;
	public RelativeLayout rl_quick;
	public RelativeLayout rl_sj;
	/**
	 * Chart fragments behind the banner pager; rebuilt from scratch on every banner response, so
	 * its size matches mCount.
	 */
	public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Status tiles for the grid; the grid adapter holds this exact list, so after init it is only
	 * cleared and refilled, never reassigned.
	 */
	public ArrayList<TradeListBean> gridList;
	/**
	 * Order statistics in fixed slots: index 0 feeds the wait tile, 1 deal, 2 accept and 3 error;
	 * click handlers check the size before reading a slot.
	 */
	public ArrayList<TradeListBean> LineList;
	public PopupWindow senderPop;
	/**
	 * Cleared after the first banner response whatever it contains, so only that response can
	 * schedule the rotation message and later refreshes don't start a second loop.
	 */
	public boolean isFirst = true;
	public RecyclerView mRecyclerView;
	public RecycleAdapter rAdapter;
	/**
	 * Labels for the horizontal list; shared by reference with rAdapter, like gridList with
	 * sAdapter.
	 */
	public ArrayList<LabelListBean> labelList;
	public SaleHomeGridAdapter sAdapter;

	public ImageView ivPic;
	/**
	 * Address opened when the picture is tapped, with the session and user placeholders already
	 * substituted; null until a picture response with a nonzero flag arrives.
	 */
	public String picUrl;
	/**
	 * Resource id of the current picture, sent with the access record when the picture is tapped.
	 */
	public String picId;
	/**
	 * Cleared in onDestroy; the handler checks it before moving the pager or posting the next
	 * message.
	 */
	public boolean isruning = true;
	public SaleManager saleManager = SaleManager.getSaleManager();
	/**
	 * Number of banner pages from the last banner response; the handler wraps to page 0 once the
	 * next index would reach it.
	 */
	public int mCount;
	/**
	 * Index of the currently highlighted dot, used to deselect it when another page is chosen and
	 * to snap back when scrolling stops.
	 */
	public int mPagePoistion;
	// Advances the banner every 10 seconds while the activity is alive.
	public Handler mHandle = new Handler() {
		// Moves one page forward and wraps: with mCount 3 and current page 2, the next index 3
		// exceeds 2, so page 0 is shown. Each run posts the next message itself, so once isruning
		// is false nothing is posted and the chain ends.
		public void handleMessage(Message msg) {
			if (isruning) {
				int item = mViewFlow.getCurrentItem() + 1;
				if (item > (mCount - 1)) {
					mViewFlow.setCurrentItem(0);
				} else {
					mViewFlow.setCurrentItem(mViewFlow
							.getCurrentItem() + 1);
				}
				mHandle.sendEmptyMessageDelayed(0, 10000);
			}
		};
	};

	@Override
	public void initVariables() {
		// Creates the lists that initView hands to the adapters, so it has to run before
		// initViews.
		init();
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.sale_activity_salepage);

		initHeader();
		// initHeader binds the title bar; initView looks up the body views and wires adapters to
		// the lists created in init().
		initView();

	}

	@Override
	public void loadData() {
		// The three requests are sent independently and may complete in any order; each callback
		// updates only its own part of the screen.
		getData();
		initListData();
		getViewData();
	}

	private void init() {
		labelList = new ArrayList<LabelListBean>();
		gridList = new ArrayList<TradeListBean>();
		LineList = new ArrayList<TradeListBean>();
	}
	
	
	/**
	 * Requests the status counts and labels. The request string comes from RequestDataEmpty; if
	 * building it throws, s is null, no request is sent and no progress dialog is shown.
	 */
	private void getData() {

		BaseJsonCallback jsonCallback = new BaseJsonCallback() {
			@Override
			public void onSuccess(String json) {
				try {
					// Dismisses the progress dialog started before the call, before parsing, so a
					// parse failure doesn't leave it showing.
					stopProgressDialog();
					HomeStatusAndLabel homeStatusAndLabel = new HomeStatusAndLabel(json);
					
					// Each section is refreshed only when it is present in the response; an absent
					// section keeps the rows already on screen.
					if (homeStatusAndLabel.labelList != null) {
						labelList.clear();
						labelList.addAll(homeStatusAndLabel.labelList);
						rAdapter.notifyDataSetChanged();
					}
					if (homeStatusAndLabel.orderTradeList != null){
						LineList.clear();
						LineList.addAll(homeStatusAndLabel.orderTradeList);
						// Reads slots 0 to 3 without a size check; with fewer than four entries
						// get throws, the catch below swallows it and the status grid further down
						// isn't refreshed in that pass.
						tv_wait_name.setText(homeStatusAndLabel.orderTradeList.get(0).getTotal());
						tv_wait_value.setText(homeStatusAndLabel.orderTradeList.get(0).getLogName());
						tv_deal_name.setText(homeStatusAndLabel.orderTradeList.get(1).getTotal());
						tv_deal_value.setText(homeStatusAndLabel.orderTradeList.get(1).getLogName());
						tv_accept_name.setText(homeStatusAndLabel.orderTradeList.get(2).getTotal());
						tv_accept_value.setText(homeStatusAndLabel.orderTradeList.get(2).getLogName());
						tv_error_name.setText(homeStatusAndLabel.orderTradeList.get(3).getTotal());
						tv_error_value.setText(homeStatusAndLabel.orderTradeList.get(3).getLogName());
					}
					if(homeStatusAndLabel.statusList != null){
						gridList.clear();
						gridList.addAll(homeStatusAndLabel.statusList);
						sAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		String s;
		try {
			s = new RequestDataEmpty(this).getPStr();
		} catch (Exception e) {
			e.printStackTrace();
			s = null;
		}
		if (null != s) {
			startProgressDialog();
			RemoteService.getInstance().invoke(this,
					"newmarket/mobile/user/getHomeStatusAndLabel.action", s,
					jsonCallback);
		}
	}
	
	
	/**
	 * Requests the promotional picture shown above the lists and prepares the address that a tap
	 * on it opens.
	 */
	private void getViewData() {

		BaseJsonCallback jsonCallback = new BaseJsonCallback() {
			@Override
			public void onSuccess(String json) {
				try {
					PicBean picBean = JSON.parseObject(json,
							PicBean.class);
					if (picBean != null) {
						// An auth flag of 0 hides the picture; any other value shows it and loads
						// the image, its id and the target address.
						if (picBean
								.isAuthFlag() == 0) {
							ivPic
									.setVisibility(View.GONE);
						} else {
							ivPic.setVisibility(View.VISIBLE);
							picId = picBean
									.getSystemResourceRowId();
							Glide.with(
									SaleHomeNewActivity.this)
									.load(picBean
											.getImageUrl()).into(
											ivPic);
							picUrl = picBean
									.getGotoCustLitUrl();
							// Substitutes the literal placeholders with current values from
							// SaleManager; for a template ending in userId=${userId}, a user id 42
							// yields userId=42. A null target address makes replace throw, which
							// the catch absorbs, leaving picUrl null.
							picUrl = picUrl
									.replace(
											"${session}",
											SaleManager
													.getSaleManager()
													.getSession());
							picUrl = picUrl
									.replace(
											"${userId}",
											SaleManager
													.getSaleManager()
													.getUserId());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		String s;
		try {
			s = new RequestDataEmpty(this).getPStr();
		} catch (Exception e) {
			e.printStackTrace();
			s = null;
		}
		if (null != s) {
			startProgressDialog();
			RemoteService.getInstance().invoke(
					this,
					"hmarket/web/custInfo/gotoFirstPageCustLit.json",
					s, jsonCallback);
		}
	}

	/**
	 * Posts an access record made of the current user id and the given access id; the response is
	 * ignored and no progress dialog is shown. Parameters come from getEncodePStr rather than
	 * getPStr, and a failure there skips the post.
	 */
	private void saveMcsAccessAppNine(String accessId) {
		BaseJsonCallback jsonCallback = new BaseJsonCallback() {
			@Override
			public void onSuccess(String json) {

			}
		};

		String s;
		try {
			s = new RequestBase(this,
					new String[][]{{"sysUserRowId", SaleManager.getSaleManager()
							.getUserId()}, {"accessId", accessId}}).getEncodePStr();
		} catch (Exception e) {
			e.printStackTrace();
			s = null;
		}
		if (null != s) {
			RemoteService.getInstance().invokePost(this,
					"http://analytics.example:9090/buryingPoint/saveMcsAccessAppNine.action?",
					s, jsonCallback);
		}
	}

	/**
	 * Fetches the banner's chart entries and rebuilds the banner from them; it also serves the
	 * pull-to-refresh gesture, so the callback ends the spinner.
	 */
	private void initListData() {
		BaseJsonCallback jsonCallback = new BaseJsonCallback() {
			@Override
			public void onSuccess(String json) {
				try {
					// Stops the spinner only if a pull gesture started it; loads from loadData or
					// the popup menu arrive with it idle.
					if (mSwipyRefreshLayout != null
							&& mSwipyRefreshLayout.isRefreshing()) {
						mSwipyRefreshLayout.setRefreshing(false);
					}
					ArrayList<TopIndexBean> chartBeans = (ArrayList<TopIndexBean>) JSON
							.parseArray(json, TopIndexBean.class);
					// A null array leaves the current banner untouched; an empty one reaches
					// initBanner, which hides the banner.
					if (chartBeans != null) {
						initBanner(chartBeans);
					}
					isFirst = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		String s;
		try {
			s = new RequestTopHomeIndex(this, "", "").getPStr();
		} catch (Exception e) {
			e.printStackTrace();
			s = null;
		}
		if (null != s) {
			RemoteService.getInstance().invoke(this,
					"newmarket/mobile/user/getHomeTopIndex.action", s,
					jsonCallback);
		}
	}

	/**
	 * Rebuilds the dots and fragments for a new list of chart entries and resets the highlight to
	 * the first page.
	 */
	private void initBanner(ArrayList<TopIndexBean> chartBeans) {
		mCount = chartBeans.size();
		mPagePoistion = 0;
		// Keeps every page alive, so swiping back never recreates a chart fragment.
		mViewFlow.setOffscreenPageLimit(mCount);
		fragments.clear();
		pointGroup.removeAllViews();
		for (int i = 0; i < chartBeans.size(); i++) {
			ImageView mImageView = new ImageView(this);
			mImageView
					.setImageResource(R.drawable.sale_shape_point_selector);
			// Dots are 10 by 10 pixels with a 10 pixel gap before each dot after the first; only
			// the first starts selected, matching mPagePoistion 0.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
			if (i > 0) {
				lp.leftMargin = 10;
				mImageView.setSelected(false);
			} else {
				mImageView.setSelected(true);
			}
			mImageView.setLayoutParams(lp);
			pointGroup.addView(mImageView);
		}
		// No entries hides the whole banner area and its dots, and no fragments or adapter are
		// built.
		if (mCount == 0) {
			framelayout.setVisibility(View.GONE);
			pointGroup.setVisibility(View.GONE);
		} else {
			pointGroup.setVisibility(View.VISIBLE);
			framelayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < mCount; i++) {
				// Each fragment carries its index and its entry re-serialised as JSON in its
				// arguments.
				Bundle bundle = new Bundle();
				bundle.putInt("position", i);
				bundle.putString("data",
						JSON.toJSONString(chartBeans.get(i)));
				Fragment fragment = new SaleChartFragment();
				fragment.setArguments(bundle);
				fragments.add(fragment);
			}
			NewsFragmentPagerAdapter adapter = new NewsFragmentPagerAdapter(
					getSupportFragmentManager(), fragments);
			mViewFlow.setAdapter(adapter);
			// Only the first response starts the rotation loop; later ones rely on the loop that
			// is already posting itself.
			if (isFirst) {
				mHandle.sendEmptyMessageDelayed(0, 10000);
			}
			mViewFlow
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						// Selects the new dot and, when there is more than one page, deselects the
						// previous one and records the new index; moving from page 0 to 1 selects
						// dot 1, clears dot 0 and sets mPagePoistion to 1. With a single page the
						// deselect would hit the dot just selected, hence the size check.
						public void onPageSelected(int position) {

							pointGroup.getChildAt(position)
									.setSelected(true);
							if (fragments.size() > 1) {
								pointGroup.getChildAt(
										mPagePoistion)
										.setSelected(false);
								mPagePoistion = position;
							}

						}

						public void onPageScrolled(int arg0,
												   float arg1, int arg2) {

						}

						public void onPageScrollStateChanged(int arg0) {
							// State 0 is the idle state; when a drag or animation settles, the
							// pager is set back to the page recorded as selected.
							if (arg0 == 0) {
								mViewFlow
										.setCurrentItem(mPagePoistion);
							}
						}
					});
		}
	}

	/**
	 * Looks up the body views and wires the refresh gesture, picture, label list, status grid and
	 * shortcut tiles. Adapters are built on the lists from init(), so callbacks must refill those
	 * lists instead of replacing them.
	 */
	private void initView() {
		mSwipyRefreshLayout = (VpSwipeRefreshLayout) findViewById(R.id.swipyrefreshlayout);
		mSwipyRefreshLayout.setColorSchemeColors(getResources()
				.getColor(R.color.sale_btn_color_blue));
		mSwipyRefreshLayout.setBackgroundResource(android.R.color.white);
		mSwipyRefreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Pull-to-refresh reloads the status data and the banner but not the
						// picture.
						getData();
						initListData();
					}

				});
		framelayout = (FrameLayout) findViewById(R.id.framelayout);
		mViewFlow = (ViewPager) findViewById(R.id.view_pager);

		pointGroup = (LinearLayout) findViewById(R.id.pointgroup);
		ivPic = (ImageView) findViewById(R.id.ivPic);
		ivPic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Records the access with the picture id before opening the target address in a
				// web view; both values come from the last picture response.
				saveMcsAccessAppNine(picId);
				WebManager.getInstance().setClosedShow(false);
				WebManager.getInstance().setApp(false);
				WebManager.getInstance().openWebview(SaleHomeNewActivity.this,
						picUrl, SaleManager.getSaleManager().getTitleBarColor(), "");
			}
		});
		mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		LinearLayoutManager linearLayout = new LinearLayoutManager(
				SaleHomeNewActivity.this);
		linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setHasFixedSize(true);
		// Stops the horizontal list from passing nested scroll events up to its parents.
		mRecyclerView.setNestedScrollingEnabled(false);
		mRecyclerView.setLayoutManager(linearLayout);
		rAdapter = new RecycleAdapter(SaleHomeNewActivity.this, labelList);
		mRecyclerView.setAdapter(rAdapter);

		rAdapter
				.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// Market versions 0 and 2 open the native labelled list with request code
						// 100, whose result triggers a status reload; any other version opens the
						// web project list with user id, session and the label id in the query.
						if (saleManager.getMarketVersion() == 0
								|| saleManager.getMarketVersion() == 2) {
							Intent intent = new Intent();
							intent.setClass(SaleHomeNewActivity.this,
									SaleHomeFlagActivity.class);
							intent.putExtra("title", labelList.get(position)
									.getLabelName());
							intent.putExtra("labelId", labelList.get(position)
									.getLabelId());
							startActivityForResult(intent, 100);
						} else {
							String url = "http://203.0.113.10:9090/mcs/hmarket/#/project-list?userId="
									+ saleManager.getUserId() + "&session="
									+ saleManager.getSession() + "&labelId="
									+ labelList.get(position).getLabelId();

							WebManager.getInstance().setClosedShow(false);
							WebManager.getInstance().setApp(false);
							WebManager.getInstance().openWebview(
									SaleHomeNewActivity.this, url,
									SaleManager.getSaleManager().getTitleBarColor(), "");
						}
					}
				});

		gridView = (NoScrollGridView) findViewById(R.id.gv_homepage_sale);
		sAdapter = new SaleHomeGridAdapter(SaleHomeNewActivity.this, gridList);
		gridView.setAdapter(sAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tiles of type trade always open the order screen; other tiles follow the same
				// version rule as labels, keyed by log id. Both paths log the view with the tile's
				// log id.
				if ("trade".equals(gridList.get(position).getType())) {
					Intent intent = new Intent();
					intent.setClass(SaleHomeNewActivity.this,
							OrderHomeActivity.class);
					intent.putExtra("title", gridList.get(position)
							.getLogName());
					intent.putExtra("logId", gridList.get(position).getLogId());
					startActivityForResult(intent, 100);
					postPersonView(SaleHomeNewActivity.this,
							Integer.valueOf(gridList.get(position).getLogId()), "");
				} else {
					if (saleManager.getMarketVersion() == 0
							|| saleManager.getMarketVersion() == 2) {
						Intent intent = new Intent();
						intent.setClass(SaleHomeNewActivity.this,
								SaleHomeActivity.class);
						intent.putExtra("title", gridList.get(position)
								.getLogName());
						intent.putExtra("logId", gridList.get(position)
								.getLogId());
						startActivityForResult(intent, 100);
					} else {
						String url = "http://203.0.113.10:9090/mcs/hmarket/#/project-list?userId="
								+ saleManager.getUserId() + "&session="
								+ saleManager.getSession() + "&logId="
								+ gridList.get(position).getLogId();

						WebManager.getInstance().setClosedShow(false);
						WebManager.getInstance().setApp(false);
						WebManager.getInstance().openWebview(
								SaleHomeNewActivity.this, url,
								SaleManager.getSaleManager().getTitleBarColor(), "");
					}

					postPersonView(SaleHomeNewActivity.this,
							Integer.valueOf(gridList.get(position).getLogId()), "");
				}

			}
		});

		tv_wait_name = (TextView) findViewById(R.id.tv_wait_name);
		tv_wait_value = (TextView) findViewById(R.id.tv_wait_value);
		tv_deal_name = (TextView) findViewById(R.id.tv_deal_name);
		tv_deal_value = (TextView) findViewById(R.id.tv_deal_value);
		tv_accept_name = (TextView) findViewById(R.id.tv_accept_name);
		tv_accept_value = (TextView) findViewById(R.id.tv_accept_value);
		tv_error_name = (TextView) findViewById(R.id.tv_error_name);
		tv_error_value = (TextView) findViewById(R.id.tv_error_value);
		rl_wait = (RelativeLayout) findViewById(R.id.rl_wait);
		rl_deal = (RelativeLayout) findViewById(R.id.rl_deal);
		rl_accept = (RelativeLayout) findViewById(R.id.rl_accept);
		rl_error = (RelativeLayout) findViewById(R.id.rl_error);
		rl_train = (RelativeLayout) findViewById(R.id.rl_train);
		rl_report = (RelativeLayout) findViewById(R.id.rl_report);
		rl_yiwen = (RelativeLayout) findViewById(R.id.rl_yiwen);
		rl_quick = (RelativeLayout) findViewById(R.id.rl_quick);
		rl_sj = (RelativeLayout) findViewById(R.id.rl_sj);

		rl_wait.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Does nothing until a status response has put at least one entry in LineList.
				if (LineList.size() < 1) {
					return;
				}
				if (saleManager.getMarketVersion() == 0
						|| saleManager.getMarketVersion() == 2) {
					Intent intent = new Intent();
					intent.setClass(SaleHomeNewActivity.this,
							SaleHomeActivity.class);
					intent.putExtra("title", LineList.get(0).getLogName());
					intent.putExtra("logId", LineList.get(0).getLogId());
					startActivityForResult(intent, 100);
				} else {
					String url = "http://203.0.113.10:9090/mcs/hmarket/#/project-list?userId="
							+ saleManager.getUserId() + "&session="
							+ saleManager.getSession() + "&logId="
							+ LineList.get(0).getLogId();

					WebManager.getInstance().setClosedShow(false);
					WebManager.getInstance().setApp(false);
					WebManager.getInstance().openWebview(
							SaleHomeNewActivity.this, url,
							SaleManager.getSaleManager().getTitleBarColor(), "");
				}

				postPersonView(SaleHomeNewActivity.this,
						Integer.valueOf(LineList.get(0).getLogId()),
						"");
			}
		});
		rl_deal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Same flow as the wait tile for slot 1; the size guard keeps get(1) in range.
				if (LineList.size() < 2) {
					return;
				}
				if (saleManager.getMarketVersion() == 0
						|| saleManager.getMarketVersion() == 2) {
					Intent intent = new Intent();
					intent.setClass(SaleHomeNewActivity.this,
							SaleHomeActivity.class);
					intent.putExtra("title", LineList.get(1).getLogName());
					intent.putExtra("logId", LineList.get(1).getLogId());
					startActivityForResult(intent, 100);
				} else {
					String url = "http://203.0.113.10:9090/mcs/hmarket/#/project-list?userId="
							+ saleManager.getUserId() + "&session="
							+ saleManager.getSession() + "&logId="
							+ LineList.get(1).getLogId();

					WebManager.getInstance().setClosedShow(false);
					WebManager.getInstance().setApp(false);
					WebManager.getInstance().openWebview(
							SaleHomeNewActivity.this, url,
							SaleManager.getSaleManager().getTitleBarColor(), "");
				}

				postPersonView(SaleHomeNewActivity.this,
						Integer.valueOf(LineList.get(1).getLogId()),
						"");
			}
		});
		rl_accept.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Slot 2 always opens the order screen, whatever the market version.
				if (LineList.size() < 3) {
					return;
				}
				Intent intent = new Intent();
				intent.setClass(SaleHomeNewActivity.this,
						OrderHomeActivity.class);
				intent.putExtra("title", LineList.get(2).getLogName());
				intent.putExtra("logId", LineList.get(2).getLogId());
				startActivityForResult(intent, 100);
				postPersonView(SaleHomeNewActivity.this,
						Integer.valueOf(LineList.get(2).getLogId()),
						"");
			}
		});
		rl_error.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Slot 3 also always opens the order screen.
				if (LineList.size() < 4) {
					return;
				}
				Intent intent = new Intent();
				intent.setClass(SaleHomeNewActivity.this,
						OrderHomeActivity.class);
				intent.putExtra("title", LineList.get(3).getLogName());
				intent.putExtra("logId", LineList.get(3).getLogId());
				startActivityForResult(intent, 100);
				postPersonView(SaleHomeNewActivity.this,
						Integer.valueOf(LineList.get(3).getLogId()),
						"");
			}
		});
		rl_train.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Shows an informational dialog whose buttons both just dismiss it, then logs a
				// view under a fixed id.
				SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(
						SaleHomeNewActivity.this, 0);
				sweetAlertDialog.setCanceledOnTouchOutside(true);
				sweetAlertDialog
						.setTitleText(
								getResources().getString(R.string.sale_dialog_title))
						.setContentText("请移至消息中心")
						.setConfirmText(
								getResources().getString(R.string.sale_dialog_sure))
						.setCancelText(
								getResources()
										.getString(R.string.dialog_cancel))
						.setCancelClickListener(
								new SweetAlertDialog.OnSweetClickListener() {

									@Override
									public void onClick(
											SweetAlertDialog sweetAlertDialog) {
										sweetAlertDialog.dismiss();
									}
								})
						.setConfirmClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(
											SweetAlertDialog sweetAlertDialog) {
										sweetAlertDialog.dismiss();

									}

								}).show();
				postPersonView(SaleHomeNewActivity.this,
						511, "");
			}
		});
		rl_report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Same informational dialog pattern with different text and a different fixed log
				// id.
				SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(
						SaleHomeNewActivity.this, 0);
				sweetAlertDialog.setCanceledOnTouchOutside(true);
				sweetAlertDialog
						.setTitleText(
								getResources().getString(R.string.sale_dialog_title))
						.setContentText("该功能暂不开放")
						.setConfirmText(
								getResources().getString(R.string.sale_dialog_sure))
						.setCancelText(
								getResources()
										.getString(R.string.dialog_cancel))
						.setCancelClickListener(
								new SweetAlertDialog.OnSweetClickListener() {

									@Override
									public void onClick(
											SweetAlertDialog sweetAlertDialog) {
										sweetAlertDialog.dismiss();
									}
								})
						.setConfirmClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(
											SweetAlertDialog sweetAlertDialog) {
										sweetAlertDialog.dismiss();

									}

								}).show();
				postPersonView(SaleHomeNewActivity.this,
						535, "");
			}
		});
		rl_yiwen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					Intent it = new Intent();
					// Launches a separately installed app by explicit component with a systemid
					// extra; if that app isn't installed, startActivity throws
					// ActivityNotFoundException and the catch offers a download instead.
					it.setComponent(new ComponentName(
							"com.sitech.yiwen",
							"com.sitech.yiwen.ui.main.LoadingActivity"));
					it.setAction("android.intent.action.VIEW");
					Bundle bundle = new Bundle();
					bundle.putString("systemid", "iSee");
					it.putExtras(bundle);
					startActivity(it);
				} catch (ActivityNotFoundException e) {
					SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(
							SaleHomeNewActivity.this,
							0);
					sweetAlertDialog.setCanceledOnTouchOutside(true);
					sweetAlertDialog
							.setTitleText(
									getResources().getString(R.string.sale_dialog_yw))
							.setContentText(" ")
							.setConfirmText(
									getResources().getString(R.string.sale_dialog_sure))
							.setCancelText(
									getResources().getString(R.string.sale_dialog_unstall))
							.setConfirmClickListener(
									new SweetAlertDialog.OnSweetClickListener() {

										@Override
										public void onClick(SweetAlertDialog sDialog) {
											sDialog.dismiss();
										}
									})
							.setConfirmClickListener(
									new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(
												SweetAlertDialog sDialog) {
											sDialog.dismiss();
											Intent browserIntent = new Intent();
											browserIntent
													.setAction("android.intent.action.VIEW");
											String downLink = "http://appstore.example:9090/install/AppStoreFrontier/index20.html";
											Uri content_url = Uri.parse(downLink);
											browserIntent.setData(content_url);
											startActivity(browserIntent);
										}

									}).show();
				}

			}
		});

		rl_quick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the quick transaction screen without requesting a result, so returning
				// reloads nothing.
				Intent intent = new Intent();
				intent.putExtra("title", "快捷办理");
				intent.setClass(SaleHomeNewActivity.this,
						HomeTransactionActivity.class);
				startActivity(intent);
			}
		});
		rl_sj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the in-app web view screen with a title and a page address carrying the
				// user id.
				Intent intent = new Intent(SaleHomeNewActivity.this,
						ZFWebViewAct.class);
				intent.putExtra("title", "商机录入");
				intent.putExtra(
						"url",
						"http://203.0.113.10:9090/mcs/nmarket/mybill/mobile/validateUserPage.html?userId="
								+ saleManager.getUserId() + "&random=5554&slType=1");
				startActivity(intent);
				postPersonView(SaleHomeNewActivity.this,
						516, "");
			}
		});

	}

	/**
	 * Binds the title bar fields inherited from BaseActivity: a centre title, a right button that
	 * opens the action popup and a left button that closes this screen.
	 */
	private void initHeader() {
		titleCenter = (TextView) findViewById(R.id.title_bar_center);
		titleCenter.setText(R.string.sale_title_sale);

		titleRight = (TextView) findViewById(R.id.title_bar_right);
		titleRight.setBackgroundResource(R.mipmap.sale_toolbar_btn_add);
		titleRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismisses any popup still showing so two aren't stacked, then builds a fresh
				// one.
				if (senderPop != null && senderPop.isShowing()) {
					senderPop.dismiss();
				}
				showPopSenderList();
			}
		});

		titleLeft = (TextView) findViewById(R.id.title_bar_left);
		titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
		titleLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Builds and shows the action popup under the right title button, one third of the window
	 * wide, and dims the activity while it is open.
	 */
	private void showPopSenderList() {
		LayoutInflater inflater = LayoutInflater.from(this);

		LinearLayout menuView = (LinearLayout) inflater.inflate(
				R.layout.sale_popw_pqz, null);

		LinearLayout ll_sao = (LinearLayout) menuView.findViewById(R.id.ll_sao);
		LinearLayout ll_update = (LinearLayout) menuView
				.findViewById(R.id.ll_update);
		LinearLayout ll_shake = (LinearLayout) menuView
				.findViewById(R.id.ll_shake);
		ll_sao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the popup before opening the scanner; request code 104 is not among the
				// codes onActivityResult reacts to.
				senderPop.dismiss();
				Intent intent = new Intent(SaleHomeNewActivity.this,
						CaptureActivity.class);
				startActivityForResult(intent, 104);

			}
		});
		ll_update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				senderPop.dismiss();
				// Same reload as pull-to-refresh: status data and banner.
				getData();
				initListData();
			}
		});
		ll_shake.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SaleHomeNewActivity.this,
						ShakeActivity.class);
				startActivity(intent);
			}
		});
		senderPop = new PopupWindow(menuView,
				DpUtil.getWindowWidth(SaleHomeNewActivity.this) / 3,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background drawable together with outside-touchable lets taps outside the popup
		// dismiss it.
		senderPop.setBackgroundDrawable(new BitmapDrawable());
		senderPop.setOutsideTouchable(true);
		senderPop.setFocusable(true);
		senderPop.showAsDropDown(titleRight, 0, 20);

		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.gravity = Gravity.TOP;
		// Half alpha on the activity window dims it behind the popup; the dismiss listener below
		// restores full opacity, so any way of dismissing undoes the dim.
		wl.alpha = 0.5f;
		getWindow().setAttributes(wl);
		senderPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams wl = getWindow()
						.getAttributes();
				wl.gravity = Gravity.TOP;
				wl.alpha = 1.0f;
				getWindow().setAttributes(wl);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the rotation: the flag keeps a message being handled from posting another, and
		// removing all callbacks and messages with a null token drops the pending one, so the
		// pager isn't touched after destroy.
		isruning = false;
		mHandle.removeCallbacksAndMessages(null);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Screens opened with code 100, and code 1037, reload only the status data; the banner and
		// picture stay as they were.
		if ((requestCode == 100)
				|| (requestCode == 1037)) {
			getData();
		}
	}
}
