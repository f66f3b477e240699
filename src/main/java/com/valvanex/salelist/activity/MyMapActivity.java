/*
 * Lets the user pick a map point and a radius, then returns them with the point's address to the
 * calling activity. Location updates from LocationClient arrive in MyLocationListenner; the first
 * one centres the map and sets llcenter. After that, each finger lift, search-button press or
 * keyboard Search action sends a reverse-geocode request for llcenter through the shared GeoCoder.
 * Its listener shows the address in an InfoWindow and stores it in addre. A DRAW_CIRCLE message to
 * myHandler then draws the marker and a circle of radius userSelectStr. The confirm button returns
 * lon, lat, length and addre; the back button and back key return result code 201 with no data.
 */
package com.valvanex.salelist.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.valvanex.salelist.R;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.view.MyIcon;

/**
 * 地图页面
 * 其中使用了百度地图的工具库API：
 * 1，百度地图
 * 2，LocationClient：定位SDK接口
 * 3，LocationClientOption：用于设置发起定位请求的相关参数
 */
public class MyMapActivity extends BaseActivity implements View.OnClickListener{
	// 绘制圆的标识
	public static final int DRAW_CIRCLE = 0;

	/**
	 * Set to null in onDestroy; MyLocationListenner checks for that null before touching the map.
	 */
	public MapView mMapView;// 地图View
	public BaiduMap mBaiduMap;// 百度地图对象

	// 定位相关类
	public LocationClient mLocClient;
	/**
	 * Registered with mLocClient in initView, so it runs for every location fix while the client
	 * is started.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	//圆的定义
	public CircleOptions circleOp;

	// UI相关
	public ImageButton imageButton;
	public TextView titleLeft;
	public TextView titleRight;
	public TextView titleCenter;
	public EditText edt_search;
	public MyIcon mi;
	/**
	 * Radius drawn by myHandler and returned as the "length" extra; it falls back to 0 when the
	 * input is empty or does not parse.
	 */
	public int userSelectStr = 0;   //用户自定义选择的半径
	/**
	 * Stays null until the first location fix or the first finger lift on the map; the confirm
	 * button does nothing while it is null.
	 */
	public LatLng llcenter;
	public String addre = "";    //选中位置的地址
	public Point point = new Point();

	//根据经纬度获取具体地址的操作
	public GeoCoder coder= GeoCoder.newInstance();
	public TextView location = null;
	/**
	 * Shared request object that every reverse-geocode call reuses, pointed at llcenter each time;
	 * onDestroy sets it to null.
	 */
	public ReverseGeoCodeOption reverseCode = new ReverseGeoCodeOption();   //地理位置编码
	public InfoWindow mInfoWindow;

	/**
	 * Only the first fix centres the map and sets llcenter, so later fixes do not move a point the
	 * user has chosen.
	 */
	public boolean isFirstLoc = true; // 是否首次定位
	@Override
	public void initVariables() {

	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		// The SDK is initialized before setContentView inflates the layout that contains bmapView.
		SDKInitializer.initialize(this);
		setContentView(R.layout.sale_activity_baidu_map);
		initView();
	}

	/**
	 * 视图初始化
	 */
	private void initView(){
		edt_search = (EditText) findViewById(R.id.searchEdit);
		// The phone keypad can also produce characters such as '*' or '#', so the parse in the
		// click handlers can still throw.
		edt_search.setInputType(InputType.TYPE_CLASS_PHONE);  //点击键盘时显示的为拨号数字键盘
		imageButton = (ImageButton) findViewById(R.id.iv_search);
		// Redraws the overlays for the current llcenter with the typed radius. For example, "500"
		// gives a 500-unit circle, while "" or "12#" gives radius 0.
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mBaiduMap.clear(); // 清除所有覆盖物
				if (edt_search.getText().toString().trim().equals("") ) {
                    userSelectStr = 0;
                } else {
                    try {
                        userSelectStr = Integer.valueOf(edt_search.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        userSelectStr = 0;
                    }
                }
				// Clearing the field means each radius must be typed again before the next press.
				edt_search.setText("");
				ReverseGeoCodeOption reverseCode = MyMapActivity.this.reverseCode.location(MyMapActivity.this.llcenter);
				coder.reverseGeoCode(reverseCode);
				Message message = new Message();
                message.what = DRAW_CIRCLE;
				// The circle is drawn later, when the Handler handles the message, and not inside
				// this click.
				myHandler.sendMessage(message);
			}
		});
		edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				// Only the IME Search action is handled. It repeats the search-button steps after
				// hiding the keyboard, and returning true consumes the action.
				if (i == EditorInfo.IME_ACTION_SEARCH) {  //当点击键盘上的Search键时
					InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService
							(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
					}
					mBaiduMap.clear(); // 清除所有覆盖物
					if (edt_search.getText().toString().trim().equals("") ) {
						userSelectStr = 0;
					} else {
						try {
							userSelectStr = Integer.valueOf(edt_search.getText().toString().trim());
						} catch (NumberFormatException e) {
							userSelectStr = 0;
						}
					}
					edt_search.setText("");
					ReverseGeoCodeOption reverseCode = MyMapActivity.this.reverseCode
							.location(MyMapActivity.this.llcenter);
					coder.reverseGeoCode(reverseCode);
					Message message = new Message();
					message.what = DRAW_CIRCLE;
					myHandler.sendMessage(message);

					return true;
				}
				return false;
			}
		});
		// 初始化导航标题栏
		titleLeft = (TextView) findViewById(R.id.title_bar_left);
		titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
		titleLeft.setOnClickListener(this);
		titleCenter = (TextView) findViewById(R.id.title_bar_center);
		titleCenter.setText("地图");
		titleRight = (TextView) findViewById(R.id.title_bar_right);
		titleRight.setText(getResources().getString(R.string.sale_dialog_sure));
		titleRight.setTextColor(Color.WHITE);
		titleRight.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		titleRight.setOnClickListener(this);
		mi = new MyIcon(this);   //在地图中间添加图标
		// Adds the icon as a full-window layer above the layout, so it stays fixed on screen while
		// the map moves under it.
		getWindow().addContentView(mi,new WindowManager
				.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
		// 地图初始化
		mMapView = (MapView) findViewById(R.id.bmapView);
		coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
				location.setText(geoCodeResult.getAddress());
				addre = geoCodeResult.getAddress();    //添加地址
				mBaiduMap.showInfoWindow(mInfoWindow);
			}
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
				if (location == null) {
					location = new TextView(getApplicationContext());
					location.setBackgroundResource(R.mipmap.sale_pup_v);
					location.setPadding(30, 10, 30, 15);
					// An InfoWindow is anchored where it is built, so it takes llcenter as it
					// stands now, shifted 47 pixels in y.
					mInfoWindow = new InfoWindow(location, llcenter, -47);
					location.setText(reverseGeoCodeResult.getAddress());
				} else {
					location.setText(reverseGeoCodeResult.getAddress());
				}
				addre = reverseGeoCodeResult.getAddress();
				mBaiduMap.showInfoWindow(mInfoWindow);
				// Resetting location makes every later result build a new TextView and InfoWindow
				// at the llcenter of that moment.
				location = null;
			}
		});
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					// While a finger is down, the icon is hidden and the old marker, circle and
					// InfoWindow are removed.
					case MotionEvent.ACTION_DOWN:
						mi.setVisibility(View.GONE);
						mBaiduMap.clear(); // 清除所有覆盖物
						break;
					case MotionEvent.ACTION_UP:
						mi.setVisibility(View.VISIBLE);
						point.x = MyIcon.w;
						point.y = MyIcon.h;
						// The screen point built from MyIcon.w and MyIcon.h becomes the new picked
						// coordinate; its address and the overlays are then requested for it.
						llcenter = mBaiduMap.getProjection().fromScreenLocation(point);
						ReverseGeoCodeOption reverseCode = MyMapActivity.this.reverseCode
								.location(MyMapActivity.this.llcenter);
						coder.reverseGeoCode(reverseCode);      //获取地址
						Message message = new Message();
						message.what = DRAW_CIRCLE;
						myHandler.sendMessage(message);
						break;
				}
			}
		});
		mBaiduMap.setMyLocationEnabled(true);

		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);			// 是否打开Gps
		option.setCoorType("bd09ll");		// 设置返回值的坐标类型。
		// With a 1000 ms span the listener runs about once a second until onDestroy stops the
		// client.
		option.setScanSpan(1000);			// 设置发起定位请求的间隔时间为1000ms
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent;
		if (id == R.id.title_bar_left) {
			// Result code 201 tells the caller that nothing was picked; onKeyDown uses the same
			// code.
			setResult(201);
			finish();
		} else if (id == R.id.title_bar_right && llcenter != null) {
			intent = new Intent();
			intent.putExtra("lon",llcenter.longitude);
			intent.putExtra("lat",llcenter.latitude);
			intent.putExtra("length",userSelectStr);
			intent.putExtra("addre",addre);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	// 在地图上绘制中心标记和半径圆
	public Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case DRAW_CIRCLE:
					//定义图标
					BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.sale_map_marker);
					//构建MarkerOption，用于在地图上添加Marker
					MarkerOptions option = new MarkerOptions().position(llcenter).icon(bitmap);
					//在地图上添加Marker，并且显示
					mBaiduMap.addOverlay(option);
					// The stroke colour has a higher alpha byte (0xAA) than the fill colour
					// (0x22), so the outline is drawn more opaque than the shaded area. A radius
					// of 0 leaves only the marker visible.
					circleOp = new CircleOptions().center(llcenter).radius(userSelectStr)
							.stroke(new Stroke(2, 0xAA2399CC)).fillColor(0x222399CC);
					mBaiduMap.addOverlay(circleOp);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 按返回键返回时不带数据
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent){
		// Back is consumed here so the activity finishes with 201 and no Intent, the same as the
		// left title button.
		if (keyCode== KeyEvent.KEYCODE_BACK){
			//此处判断按下的键是否是返回键，如果是即终止默认事件的发生
			setResult(201);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不再处理新接收的位置
			if (location == null || mMapView == null){
				return;
			}
			// Every fix moves the my-location indicator, with accuracy from getRadius() and a
			// fixed direction of 100.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).// 设置定位数据的精度信息，单位：米
							direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();// 设置定位数据的经纬度
			mBaiduMap.setMyLocationData(locData);

			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
				// Seeds the picked point with the device position, so confirming without touching
				// the map returns where the user is.
				MyMapActivity.this.llcenter = ll;     //初始坐标
				MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(18.0f)
						.build());
				mBaiduMap.setMapStatus(msu);
				ReverseGeoCodeOption reverseCode = MyMapActivity.this.reverseCode.location(MyMapActivity.this.llcenter);
				coder.reverseGeoCode(reverseCode);      //获取地址
			}
		}
	}

	@Override
	public void loadData() {

	}

	@Override
	public void onDestroy() {
		// Location updates and the geocoder are shut down before the map view is destroyed and
		// cleared from the field.
		mLocClient.stop();
		coder.destroy();
		reverseCode =null;
		mBaiduMap.setMyLocationEnabled(false);
		mBaiduMap.clear();
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// The MapView is paused and resumed together with the activity.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

}
