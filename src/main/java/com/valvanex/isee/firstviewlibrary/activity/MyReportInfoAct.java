/*
 * Lists the reports in one report set, lets the user toggle a report's favourite flag and opens a
 * tapped report in WebviewActivity. The set comes from the "ReportSetInfo" extra, and onCreate
 * only builds the screen and loads data when extras exist. getData fills list1 from
 * getReportList.action for that set's id, and pull-to-refresh repeats it.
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
import com.valvanex.isee.firstviewlibrary.adapter.MyReportInfoAdapter;
import com.valvanex.isee.firstviewlibrary.bean.ReportInfo;
import com.valvanex.isee.firstviewlibrary.bean.ReportSetInfo;
import com.valvanex.isee.firstviewlibrary.data.RReports;
import com.valvanex.isee.firstviewlibrary.util.RemoteService;
import com.valvanex.isee.firstviewlibrary.util.StatusBarUtil;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;
import com.valvanex.isee.firstviewlibrary.view.XListView;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import network.RequestException;

public class MyReportInfoAct extends Activity implements Observer, XListView.IXListViewListener, View.OnClickListener, AdapterView.OnItemClickListener
{
	public TextView titleLeft, titleCenter;
	public XListView lv1;
	public ArrayList<ReportInfo> list1;
	public ReportSetInfo setInfo;
	public MyReportInfoAdapter adt1;

	/**
	 * Sends reportSetId, reportId and the new favourite value as "type" to favorReport.action;
	 * every reply is ignored, so the outcome never changes list1.
	 */
	private void favourReport(ReportInfo item, int type)
	{
		AbstractJsonCallback callback = new AbstractJsonCallback()
		{

			@Override
			public void onSuccess(String response)
			{
			}

			@Override
			public void onSessionEfficacy(String response)
			{
			}

			@Override
			public void onError(RequestException error, String response)
			{
			}
		};

		String pdata = null;

		try
		{
			pdata = StrUtil
					.getPdata(this, new String[][] { { "reportSetId", "" + setInfo.reportSetId }, { "reportId", "" + item.reportId }, { "type", "" + type } });
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		if (pdata != null)
		{
			RemoteService.getInstance().invoke(this, "http://app-server.example:9090/mcs/" + "mobile/jxReport/favorReport.action", pdata, callback);
		}
	}

	private void getData()
	{
		AbstractJsonCallback callback = new AbstractJsonCallback()
		{

			@Override
			public void onSuccess(String response)
			{
				RReports res = new RReports(response);
				lv1.stopRefresh();
				// Replaces the whole list with the server's reports; unlike the report-set screen,
				// no extra leading entry is added.
				list1.clear();
				list1.addAll(res.reports);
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
				// On failure the refresh indicator stops, a toast shows and the previous reports
				// stay.
				lv1.stopRefresh();
				Toast.makeText(MyReportInfoAct.this, "加载失败", Toast.LENGTH_SHORT).show();
			}
		};

		String pdata = null;

		try
		{
			pdata = StrUtil.getPdata(this, new String[][] { { "reportSetId", "" + setInfo.reportSetId } });
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		if (pdata != null)
		{
			RemoteService.getInstance().invoke(this, "http://app-server.example:9090/mcs/" + "mobile/jxReport/getReportList.action", pdata, callback);
		}
	}

	private void init()
	{
		list1 = new ArrayList<ReportInfo>();
		adt1 = new MyReportInfoAdapter(MyReportInfoAct.this, list1);
	}

	private void initView()
	{

		titleLeft = (TextView) findViewById(R.id.title_bar_left);
		titleLeft.setBackgroundResource(R.drawable.fv_toolbar_btn_back);
		titleLeft.setOnClickListener(this);

		titleCenter = (TextView) findViewById(R.id.title_bar_center);
		titleCenter.setText(setInfo.reportSetName);

		lv1 = (XListView) findViewById(R.id.lv1);
		lv1.setAdapter(adt1);
		lv1.setPullLoadEnable(false);
		lv1.setPullRefreshEnable(true);
		lv1.setXListViewListener(this);
		lv1.setFooterDividersEnabled(false);
		lv1.setOnItemClickListener(this);
	}

	/**
	 * Flips a report's favourite flag: a value of 1 becomes 0 and any other value becomes 1, so
	 * favorite 0 sends type 1. The request goes out first. The matching entry in list1 is then
	 * updated by reportId without waiting for the reply, and the list redraws.
	 */
	public void favour(ReportInfo item)
	{
		int favour = item.favorite == 1 ? 0 : 1;
		favourReport(item, favour);
		for (int i = 0; i < list1.size(); i++)
		{
			// Matches by reportId and stops at the first hit, so only one entry changes even if
			// ids repeat.
			if (list1.get(i).reportId == item.reportId)
			{
				list1.get(i).favorite = favour;
				break;
			}
		}
		adt1.notifyDataSetChanged();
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
		setContentView(R.layout.fv_act_myreportinfo);
		StatusBarUtil.setTransparent(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			// The extra is read with Bundle.get and cast. init, initView and getData all depend on
			// setInfo, so they run inside this check.
			setInfo = (ReportSetInfo) bundle.get("ReportSetInfo");
			init();
			initView();
			getData();
		}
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
		// Applies an RReports pushed by an observed object as a successful load would; other
		// objects are ignored.
		if (object instanceof RReports)
		{
			RReports res = (RReports) object;
			lv1.stopRefresh();
			list1.clear();
			list1.addAll(res.reports);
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
			ReportInfo item = adt1.getItem(position - 1);
			String url = "";
			String pdata = null;
			try
			{
				// Unlike the other requests here, the address is a path relative to the server
				// rather than a full URL. WebviewActivity receives it with the packed parameters
				// appended as the pdata query value.
				url = "mobile/jxReport/viewReport.action";
				pdata = StrUtil.getPdata(this, new String[][] { { "reportId", "" + item.reportId } });
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			Intent intent = new Intent(MyReportInfoAct.this, WebviewActivity.class);
			try
			{
				// The extras give WebviewActivity the page title, flag the page as both a report
				// and a KPI page, and pass the KPI description from caliberDescription.
				intent.putExtra("title", item.reportName);
				intent.putExtra("url", url + "?" + "pdata=" + pdata);
				intent.putExtra("isReport", true);
				intent.putExtra("isKPI", true);
				intent.putExtra("kpi", item.caliberDescription);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			startActivity(intent);

		}
	}
}
