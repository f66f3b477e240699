/*
 * Lists the user's report sets with pull-to-refresh and opens the reports of a tapped set. The
 * list always begins with a local "我的收藏夹" entry whose reportSetId is 0. init adds it, and every
 * reload clears the list and re-adds it before appending the server's sets. onCreate must run init
 * before initView, since initView hands the adapter built in init to the list view; getData then
 * starts the first load.
 */
package com.valvanex.isee.firstviewlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;
import com.valvanex.isee.firstviewlibrary.R;
import com.valvanex.isee.firstviewlibrary.adapter.MyReportListAdapter;
import com.valvanex.isee.firstviewlibrary.bean.ReportSetInfo;
import com.valvanex.isee.firstviewlibrary.data.RReportSets;
import com.valvanex.isee.firstviewlibrary.util.RemoteService;
import com.valvanex.isee.firstviewlibrary.util.StatusBarUtil;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;
import com.valvanex.isee.firstviewlibrary.view.XListView;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import network.RequestException;

public class MyReportAct extends Activity implements Observer,
		XListView.IXListViewListener, View.OnClickListener, AdapterView.OnItemClickListener
{
	public TextView titleLeft, titleCenter;
	public XListView lv1;
	public ArrayList<ReportSetInfo> list1;

	public MyReportListAdapter adt1;

	/**
	 * Builds the favourites entry locally; its reportSetId of 0 is the id MyReportInfoAct sends
	 * when this entry is opened.
	 */
	private void addMyFav()
	{
		ReportSetInfo item = new ReportSetInfo();
		item.reportSetId = 0;
		item.reportSetName = "我的收藏夹";
		list1.add(item);
	}

	/**
	 * Fetches report sets from getReportSetList.action; getPdata receives no key/value pairs.
	 */
	private void getData()
	{
		AbstractJsonCallback callback = new AbstractJsonCallback()
		{

			@Override
			public void onSuccess(String response)
			{
				RReportSets res = new RReportSets(response);
				lv1.stopRefresh();
				// Clearing and then re-adding the favourites entry keeps it at index 0, ahead of
				// the server's sets.
				list1.clear();
				addMyFav();
				list1.addAll(res.reportSets);
				adt1.notifyDataSetChanged();
			}

			@Override
			public void onSessionEfficacy(String response)
			{
			}

			@Override
			public void onError(RequestException error,
					String response)
			{
				// On failure the refresh indicator stops, a toast shows and the earlier list
				// content stays.
				lv1.stopRefresh();
				Toast.makeText(MyReportAct.this, "加载失败", Toast.LENGTH_SHORT).show();
			}
		};

		String pdata = null;

		try
		{
			pdata = StrUtil.getPdata(this, new String[][] {});
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		if (pdata != null)
		{
			RemoteService.getInstance().invoke(
					this,
					"http://app-server.example:9090/mcs/"
							+ "mobile/jxReport/getReportSetList.action", pdata,
					callback);
		}
	}

	private void init()
	{
		list1 = new ArrayList<ReportSetInfo>();
		adt1 = new MyReportListAdapter(MyReportAct.this, list1);
		addMyFav();
	}

	private void initView()
	{

		titleLeft = (TextView) findViewById(R.id.title_bar_left);
		titleLeft.setBackgroundResource(R.drawable.fv_toolbar_btn_back);
		titleLeft.setOnClickListener(this);

		titleCenter = (TextView) findViewById(R.id.title_bar_center);
		titleCenter.setText("门户报表");

		lv1 = (XListView) findViewById(R.id.lv1);
		lv1.setAdapter(adt1);
		// Load-more is disabled, so onLoadMore is left empty; pull-down refresh calls getData
		// again.
		lv1.setPullLoadEnable(false);
		lv1.setPullRefreshEnable(true);
		lv1.setXListViewListener(this);
		lv1.setFooterDividersEnabled(false);
		lv1.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.title_bar_left)
		{
			finish();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fv_act_myreport);
		StatusBarUtil.setTransparent(this);
		init();
		initView();
		getData();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void update(Observable observable, Object object)
	{
		// Applies an RReportSets pushed by an observed object in the same way as a successful
		// getData; other objects are ignored.
		if (object instanceof RReportSets)
		{
			RReportSets res = (RReportSets) object;
			lv1.stopRefresh();
			list1.clear();
			addMyFav();
			list1.addAll(res.reportSets);
			adt1.notifyDataSetChanged();
		}

	}

	@Override
	public void onRefresh()
	{
		getData();
	}

	@Override
	public void onLoadMore()
	{
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if ((XListView) parent == lv1)
		{
			// position 0 is the list header
			ReportSetInfo item = adt1.getItem(position - 1);
			Intent intent = new Intent(MyReportAct.this, MyReportInfoAct.class);
			intent.putExtra("ReportSetInfo", item);
			// Opens the report list for the tapped set, passed under "ReportSetInfo", the key
			// MyReportInfoAct reads.
			startActivityForResult(intent, 101);
		}
	}
}
