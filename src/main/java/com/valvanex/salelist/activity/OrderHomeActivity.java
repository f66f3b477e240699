/*
 * Shows a paged list of trade orders from a remote service, filtered by keyword, start and end
 * date, and a logId taken first from the launching intent and later from a drawer of grouped
 * entries. BaseActivity's hooks drive setup: initVariables reads extras and today's date,
 * initViews wires views and listeners, and loadData requests the first page. Every filter change
 * goes through initListData, which builds the request and passes it to listData. The callback
 * there replaces or appends rows depending on isLoadMore, and a first-page response may also
 * trigger initData to fill the drawer. A touch listener on the list slides the date bar in and
 * out.
 */
package com.valvanex.salelist.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.valvanex.salelist.R;
import com.valvanex.salelist.adapter.RewardOrderListAdapter;
import com.valvanex.salelist.adapter.RightListNewAdapter;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.base.RemoteService;
import com.valvanex.salelist.bean.CommissionTopicBean;
import com.valvanex.salelist.bean.ItemBean;
import com.valvanex.salelist.bean.OrderListBean;
import com.valvanex.salelist.data.HomeSettingList;
import com.valvanex.salelist.data.TradeList;
import com.valvanex.salelist.pdata.RequestCommissionInfo;
import com.valvanex.salelist.pdata.RequestHomeEnterList;
import com.valvanex.isee.firstviewlibrary.view.XListView;

import java.util.ArrayList;
import java.util.Calendar;

public class OrderHomeActivity extends BaseActivity implements
        XListView.IXListViewListener, View.OnClickListener {
	/**
	 * Running animators are kept so that the next showHideTitleBar call can cancel them before
	 * starting new ones.
	 */
	public Animator mAnimatorTitle;
	public Animator mAnimatorContent;
	/**
	 * The Y of the last ACTION_DOWN and of the latest ACTION_MOVE; their difference is compared
	 * against mTouchSlop to pick a scroll direction.
	 */
	public float mFirstY;
	public float mCurrentY;
	public int mTouchSlop;
	public DrawerLayout mDrawerLayout;
	public LinearLayout ll_right;
	public ExpandableListView lv_right_btn;

	public EditText edit_search;
	/**
	 * Group rows for the drawer; item_list_child is index-aligned with it, so child list i belongs
	 * to group i. rAdapter holds both lists, so they are only cleared and refilled in place.
	 */
	public ArrayList<ItemBean> item_list;
	public RightListNewAdapter rAdapter;
	public ArrayList<ArrayList<ItemBean>> item_list_child;
	public String loginToken;
	public String token;
	public String userAccount;
	
	public LinearLayout ll_titlebar;
	public LinearLayout ll_pici;
	public LinearLayout ll_bottom_btn;
	public LinearLayout llkey;
	public ImageView ivGrid;
	public ImageView ivkey;

	public TextView tv_startDate;
	public TextView tv_endDate;
	public TextView tv_sure;
	public TextView tvkey;
	/**
	 * Today's date, set in init and used as the initial date of both date pickers.
	 */
	public int year;
	public int monthOfYear;
	public int dayOfMonth;// 当前时间

	public String dataMonth = "";
	/**
	 * Label for an open start bound; setStartDate turns it into an empty startDate, while the
	 * label still shows this text.
	 */
	public static final String STARTDATE = "最早";
	public static final String ENDDATE = "至今";

	// 传入的logId
	public String logId = "";

	public int userId;
	public String session;

	public XListView lv1;

	public String title = "";

	public int number = 0;
	/**
	 * Stays true until a drawer response from initData arrives, so each first-page list response
	 * before that also requests the drawer.
	 */
	public boolean isfirst = true;

	public ArrayList<CommissionTopicBean> commissionTopic;

	// 筛选时设置的条件

	// 关键字
	public String keywords = "";

	// 开始时间
	public String startTime = "";

	// 开始时间
	public String startDate = "";

	// 结束时间
	public String endDate = "";

	// 列表一页的大小
	public int pageSize = 50;

	public boolean isLoadMore = false;
	public RewardOrderListAdapter hAdapter;
	/**
	 * The same instance is passed to hAdapter, so it is never reassigned, only cleared and
	 * appended to.
	 */
	public ArrayList<OrderListBean> listData;

	/**
	 * 取tradeOrderNum最后一个值 用于分页
	 */
	private String getTradeOrderNum() {
		// The last loaded order's tradeOrderNum is the paging cursor; an empty list gives "",
		// which initListData treats as a first-page request and which clears isLoadMore.
		if (listData.isEmpty()) {
			return "";
		}
		return listData.get(listData.size() - 1).getTradeOrderNum();
	}

	@Override
	public void onRefresh() {
		// An empty cursor asks for the first page, and the response replaces the current rows.
		initListData("");
	}

	@Override
	public void onLoadMore() {
		// Set before the request so onSuccess appends the page instead of replacing the list. A
		// successful response or a first-page request clears it.
		isLoadMore = true;
		initListData(getTradeOrderNum());
	}

	private void init() {
		// These extras are read once here; logId is the initial filter until a drawer click
		// replaces it.
		title = getIntent().getStringExtra("title");
		dataMonth = getIntent().getStringExtra("dataMonth");
		logId = getIntent().getStringExtra("logId");
		item_list = new ArrayList<ItemBean>();
		listData = new ArrayList<OrderListBean>();
		commissionTopic = new ArrayList<CommissionTopicBean>();
		item_list_child = new ArrayList<ArrayList<ItemBean>>();

		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// The month is zero-based, which is the form DatePickerDialog expects, so it is passed on
		// without adjustment.
		monthOfYear = calendar.get(Calendar.MONTH);// 月份从0开始
		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		// The minimum finger travel before a move counts as a scroll; the list's touch listener
		// uses it.
		mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
	}

	private void initHeader() {
		titleLeft = (TextView) findViewById(R.id.title_bar_left);
		titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
		titleLeft.setOnClickListener(this);

		titleCenter = (TextView) findViewById(R.id.title_bar_center);
		titleCenter.setText(title);

		titleRight = (TextView) findViewById(R.id.title_bar_right);
		titleRight.setBackgroundResource(R.mipmap.sale_list);
		titleRight.setOnClickListener(this);
	}

	@Override
	public void initVariables() {
		init();
	}

	/**
	 * 头部筛选
	 */
	private void initView() {
		// llkey shows the active keyword, and tapping ivkey clears that keyword and reloads the
		// list.
		llkey = (LinearLayout) findViewById(R.id.llkey);
		tvkey = (TextView) findViewById(R.id.tvkey);
		ivGrid = (ImageView) findViewById(R.id.ivGrid);
		ivkey = (ImageView) findViewById(R.id.ivkey);
		ivGrid.setOnClickListener(this);
		ivkey.setOnClickListener(this);

		tv_startDate = (TextView) findViewById(R.id.tv_start_date);
		tv_endDate = (TextView) findViewById(R.id.tv_end_date);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		tv_startDate.setOnClickListener(this);
		tv_endDate.setOnClickListener(this);
		tv_sure.setOnClickListener(this);


		ll_titlebar = (LinearLayout) findViewById(R.id.ll_date);
		ll_pici = (LinearLayout) findViewById(R.id.ll_pici);
		// The batch row and the bottom buttons start hidden; drawer clicks hide the batch row
		// again.
		ll_pici.setVisibility(View.GONE);
		edit_search = (EditText) findViewById(R.id.edit_search);
		edit_search
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Only the search action is handled and consumed with true; other actions
						// return false so default handling continues.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							// 先隐藏键盘
							InputMethodManager imm = (InputMethodManager) v
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							if (imm.isActive()) {
								imm.hideSoftInputFromWindow(
										v.getApplicationWindowToken(), 0);
							}
							// initListData reads keywords synchronously while building the
							// request, so clearing the input box afterwards does not change the
							// search.
							keywords = edit_search.getText().toString().trim();
							initListData("");
							if (!keywords.equals("")) {
								llkey.setVisibility(View.VISIBLE);
								tvkey.setText(keywords);
								edit_search.setText("");
							}
							return true;
						}

						return false;
					}
				});
		ll_bottom_btn = (LinearLayout) findViewById(R.id.ll_bottom_btn);
		ll_bottom_btn.setVisibility(View.GONE);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.dra_sale);
		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		lv1 = (XListView) findViewById(R.id.elv_sale);
		hAdapter = new RewardOrderListAdapter(this, listData, true);
		hAdapter.setLogId(logId);
		lv1.setAdapter(hAdapter);
		// Loading more stays off until a response brings back at least pageSize rows.
		lv1.setPullLoadEnable(false);
		lv1.setPullRefreshEnable(true);
		lv1.setXListViewListener(this);
		// 设置底部加载更多的listView，分割线不会显示。
		lv1.setFooterDividersEnabled(false);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent process = new Intent(OrderHomeActivity.this,
						OrderProcessActivity.class);
				// The click position is shifted down by one before indexing listData, so row 1
				// opens listData[0]. onActivityResult reloads the list when the result is 1000 or
				// RESULT_OK.
				process.putExtra("tradeOrderNum", listData.get(position - 1)
						.getTradeOrderNum());
				startActivityForResult(process, 100);
			}
		});

		lv1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Dragging down by more than the slop shows the date bar, and dragging up by more
				// than the slop hides it. Returning false lets the list still scroll and receive
				// clicks.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mFirstY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					mCurrentY = event.getY();
					if (mCurrentY - mFirstY > mTouchSlop) {
						showHideTitleBar(true);
					} else if (mFirstY - mCurrentY > mTouchSlop) {
						showHideTitleBar(false);
					}
					break;
				}

				return false;
			}
		});

		lv_right_btn = (ExpandableListView) findViewById(R.id.lv_right_btn);
		// A null indicator removes the expand arrow from group rows.
		lv_right_btn.setGroupIndicator(null);
		
		rAdapter = new RightListNewAdapter(item_list,
				item_list_child, this);
		lv_right_btn.setAdapter(rAdapter);

		lv_right_btn.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Picking a child resets every filter: dates go back to the open-bound labels and
				// the keyword to empty. The reset comes before initListData so the request carries
				// no old filters. logId must parse as a decimal integer for Integer.valueOf.
				logId = item_list_child.get(groupPosition).get(childPosition)
						.getLogId();
				ll_pici.setVisibility(View.GONE);
				showHideTitleBar(false);
				setStartDate("最早");
				setEndDate("至今");
				keywords = "";
				titleCenter.setText(item_list_child.get(groupPosition).get(
						childPosition).getName());
				initListData("");
				mDrawerLayout.closeDrawer(ll_right);
				postPersonView(OrderHomeActivity.this,
						Integer.valueOf(logId), "");
				return true;
			}
		});

		lv_right_btn.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Does the same reset as a child click, using the group's own entry. Returning
				// true marks the click as handled, so the group does not expand or collapse.
				logId = item_list.get(groupPosition).getLogId();
				ll_pici.setVisibility(View.GONE);
				showHideTitleBar(false);
				setStartDate("最早");
				setEndDate("至今");
				keywords = "";
				titleCenter.setText(item_list.get(groupPosition).getName());
				initListData("");
				mDrawerLayout.closeDrawer(ll_right);
				postPersonView(OrderHomeActivity.this, Integer.valueOf(logId),
						"");
				return true;
			}
		});
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		// The layout must be set before initHeader and initView look up their views.
		setContentView(R.layout.sale_activity_saleorder_title);
		initHeader();
		initView();

	}

	@Override
	public void loadData() {
		initListData("");
	}

	private void setStartDate(String startDate) {
		// For example, passing the STARTDATE label stores "" as startDate, while a value such as
		// "2020-03-07" is stored unchanged; the label shows the argument either way.
		if (OrderHomeActivity.STARTDATE.equals(startDate)) {
			this.startDate = "";
		} else {
			this.startDate = startDate;
		}
		tv_startDate.setText(startDate);
	}

	private void setEndDate(String endDate) {
		if (OrderHomeActivity.ENDDATE.equals(endDate)) {
			this.endDate = "";
		} else {
			this.endDate = endDate;
		}
		tv_endDate.setText(endDate);
	}

	private void initListData(String tradeOrderNum) {
		// A non-empty cursor leaves isLoadMore as onLoadMore set it, so that response is appended.
		if ("".equals(tradeOrderNum)) {
			isLoadMore = false;
		}
		String requestParam = null;
		// If building the request throws, requestParam stays null and listData sends nothing, not
		// even the progress dialog.
		try {
			RequestCommissionInfo rrct = new RequestCommissionInfo(this,
					keywords, tradeOrderNum, logId, pageSize);
			// Both dates are always added; each is an empty string when no bound has been chosen.
			rrct.bodyAdd("startDate", startDate);
			rrct.bodyAdd("endDate", endDate);
			requestParam = rrct.getPStr();
		} catch (Exception e) {
			e.printStackTrace();
		}
		listData(requestParam);
	}

	private void listData(String requestParam) {
		BaseJsonCallback requestListener = new BaseJsonCallback() {
			@Override
			public void onSuccess(final String response) {
				try {
					stopProgressDialog();
					TradeList trade_list = new TradeList(response);

					// A load-more response is appended after the existing rows, and the flag is
					// reset so the next request replaces rows by default.
					if (OrderHomeActivity.this.isLoadMore) {
						OrderHomeActivity.this.isLoadMore = false;
						listData.addAll(trade_list.Datas);
						hAdapter.notifyDataSetChanged();

						// A full page suggests more rows may exist; with pageSize 50, a page of 30
						// rows turns loading more off.
						if (trade_list.Datas.size() >= pageSize) {
							lv1.setPullLoadEnable(true);
						} else {
							lv1.setPullLoadEnable(false);
						}
					} else {
						stopProgressDialog();
						lv1.stopRefresh();
						// The drawer is requested here, after the first list response, and keeps
						// being requested until a drawer response arrives.
						if (isfirst) {
							initData();
						}
						// The list is refilled in place because hAdapter holds this same instance.
						listData.clear();
						listData.addAll(trade_list.Datas);
						hAdapter.notifyDataSetChanged();

						if (trade_list.Datas.size() >= pageSize) {
							lv1.setPullLoadEnable(true);
						} else {
							lv1.setPullLoadEnable(false);
						}
					}
				} catch (Exception e) {
					// On a parse failure the pull-to-refresh indicator is still stopped, so it
					// does not spin forever.
					e.printStackTrace();
					lv1.stopRefresh();
				}
			}
		};

		if (requestParam != null) {
			startProgressDialog();
			RemoteService.getInstance().invoke(this,
					"newmarket/mobile/order/getTradeList.action", requestParam,
					requestListener);
		}
	}

	/**
	 * 根据滚动距离显示隐藏头部
	 */
	private void showHideTitleBar(boolean show) {
		// Any running animators are cancelled first so two animations never fight over
		// translationY. Each new animation starts from the current translation, so reversing
		// halfway continues smoothly.
		if (mAnimatorTitle != null && mAnimatorTitle.isRunning()) {
			mAnimatorTitle.cancel();
		}

		if (mAnimatorContent != null && mAnimatorContent.isRunning()) {
			mAnimatorContent.cancel();
		}

		// Showing moves the bar back to 0 and pushes the list down by the bar's height; hiding
		// lifts the bar by its height and moves the list back to 0. With a 120 px bar, showing
		// moves the list to 120.
		if (show) {
			// title、content
			mAnimatorTitle = ObjectAnimator.ofFloat(ll_titlebar,
					"translationY", ll_titlebar.getTranslationY(), 0);
			mAnimatorContent = ObjectAnimator.ofFloat(lv1, "translationY",
					lv1.getTranslationY(), ll_titlebar.getHeight());
		} else {
			mAnimatorTitle = ObjectAnimator.ofFloat(ll_titlebar,
					"translationY", ll_titlebar.getTranslationY(),
					-ll_titlebar.getHeight());
			mAnimatorContent = ObjectAnimator.ofFloat(lv1, "translationY",
					lv1.getTranslationY(), 0);

		}

		mAnimatorTitle.start();
		mAnimatorContent.start();
	}

	public void initData() {
		String jData = null;
		String url = "newmarket/mobile/user/getHomeEnterList.action";
		try {
			// Asks for the drawer entries under the key "market_right_trade".
			RequestHomeEnterList rrct = new RequestHomeEnterList(this,
					"market_right_trade", "", true);
			jData = rrct.getPStr();
		} catch (Exception e) {
			e.printStackTrace();
		}
		BaseJsonCallback requestListener = new BaseJsonCallback() {

			@Override
			public void onSuccess(final String response) {
				try {
					// Cleared before parsing, so later first-page responses stop requesting the
					// drawer even if this parse throws.
					isfirst = false;
					HomeSettingList homeSetL = new HomeSettingList(response);
					item_list.clear();
					item_list_child.clear();
					item_list.addAll(homeSetL.list_data_grade);
					item_list_child.addAll(homeSetL.list_data_grade_child);
					rAdapter.notifyDataSetChanged();
					// Every group is expanded so all child entries are visible without a tap.
					for (int i = 0; i < item_list.size(); i++) {
						if (!lv_right_btn.isGroupExpanded(i)) {
							lv_right_btn.expandGroup(i);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		if (jData != null) {
			RemoteService.getInstance().invoke(this, url, jData,
					requestListener);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only these two result codes reload the first page; any other code leaves the list
		// unchanged.
		if (resultCode == 1000) {
			initListData("");
		} else if (resultCode == RESULT_OK) {
			initListData("");
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_bar_left) {//返回
			finish();
		} else if (id == R.id.title_bar_right) {
			// The title bar's right button opens the drawer if it is closed and closes it if it is
			// open.
			if (mDrawerLayout.isDrawerOpen(ll_right)) {
				mDrawerLayout.closeDrawer(ll_right);
			} else {
				mDrawerLayout.openDrawer(ll_right);
			}
		} else if (id == R.id.ivkey) {
			llkey.setVisibility(View.GONE);
			keywords = "";
			initListData("");
		} else if (id == R.id.tv_start_date) {//选择开始时间
			// The picker always opens on today's date from init, not on the previously chosen
			// start date.
			new DatePickerDialog(OrderHomeActivity.this,
					new DatePickerDialog.OnDateSetListener() {
						// Each tap creates a new listener, so this counter starts at zero for
						// every dialog.
						private int dateSetCount = 0;

						@Override
						public void onDateSet(DatePicker view, int year,
											  int monthOfYear, int dayOfMonth) {
							// The month is shifted to one-based, and the four branches zero-pad
							// the month and day when they are below 10. For example, monthOfYear 2
							// and dayOfMonth 7 give the year followed by "-03-07".
							int realmonth = monthOfYear + 1;
							if (realmonth < 10 && dayOfMonth < 10) {
								startDate = year
										+ "-"
										+ "0"
										+ realmonth
										+ "-"
										+ "0"
										+ dayOfMonth;
							} else if (realmonth < 10 && dayOfMonth >= 10) {
								startDate = year
										+ "-"
										+ "0"
										+ realmonth
										+ "-"
										+ dayOfMonth;
							} else if (realmonth >= 10 && dayOfMonth >= 10) {
								startDate = year
										+ "-"
										+ realmonth
										+ "-"
										+ dayOfMonth;
							} else if (realmonth >= 10 && dayOfMonth < 10) {
								startDate = year
										+ "-"
										+ realmonth
										+ "-"
										+ "0"
										+ dayOfMonth;
							}
							// 只在第一次回调时设置日期
							if (this.dateSetCount == 0) {
								setStartDate(startDate);
								this.dateSetCount++;
							}
						}
					}, year, monthOfYear, dayOfMonth).show();
		} else if (id == R.id.tv_end_date) {//选择结束时间
			// Works like the start-date picker, writing endDate and the end label through
			// setEndDate.
			new DatePickerDialog(OrderHomeActivity.this,
					new DatePickerDialog.OnDateSetListener() {
						private int dateSetCount = 0;

						@Override
						public void onDateSet(DatePicker view, int year,
											  int monthOfYear, int dayOfMonth) {
							// Uses the same padding as the start date, so monthOfYear 10 and
							// dayOfMonth 5 give the year followed by "-11-05".
							int realmonth = monthOfYear + 1;
							if (realmonth < 10 && dayOfMonth < 10) {
								endDate = year
										+ "-"
										+ "0"
										+ realmonth
										+ "-"
										+ "0"
										+ dayOfMonth;
							} else if (realmonth < 10 && dayOfMonth >= 10) {
								endDate = year
										+ "-"
										+ "0"
										+ realmonth
										+ "-"
										+ dayOfMonth;
							} else if (realmonth >= 10 && dayOfMonth >= 10) {
								endDate = year
										+ "-"
										+ realmonth
										+ "-"
										+ dayOfMonth;
							} else if (realmonth >= 10 && dayOfMonth < 10) {
								endDate = year
										+ "-"
										+ realmonth
										+ "-"
										+ "0"
										+ dayOfMonth;
							}
							// 只在第一次回调时设置日期
							if (this.dateSetCount == 0) {
								setEndDate(endDate);
								this.dateSetCount++;
							}
						}
					}, year, monthOfYear, dayOfMonth).show();
		} else if (id == R.id.tv_sure) {//确定
			// The confirm button does the same as the keyboard's search action, including showing
			// the keyword chip.
			keywords = edit_search.getText().toString().trim();
			initListData("");
			if (!keywords.equals("")) {
				llkey.setVisibility(View.VISIBLE);
				tvkey.setText(keywords);
				edit_search.setText("");
			}
		}

	}

}
