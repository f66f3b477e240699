/*
 * Lets the user pick a contact from a server-filtered list, then uses the chosen person's id to
 * hand a result back, open a remark screen, dispatch a bill or reassign it. The caller's intent
 * extras, read in initVariables, set the search string, the bill id and enterType, and enterType
 * decides what a row tap does. loadData fills list_data through the search callback, and row taps
 * index into that list. edit_info is shared state: the dialog buttons write the typed remark back
 * into it, and it pre-fills the dialog the next time it opens.
 */
package com.valvanex.salelist.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.salelist.R;
import com.valvanex.salelist.adapter.MessageLinkManSearchAdapter;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.base.RemoteService;
import com.valvanex.salelist.data.UserListByStr;
import com.valvanex.salelist.pdata.RequestBase;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 改变对象搜索
 * 
 */
public class TurnNewToSearchActivity extends BaseActivity implements View.OnClickListener {




	public SweetAlertDialog progressDialog = null;
	public ListView lv;
	public ArrayList<HashMap<String, Object>> list_data;
	public MessageLinkManSearchAdapter adapter;
	/**
	 * Result code set after a successful reassignment in myBillChange2.
	 */
	public static final int MyBillChange = 856607;
	public static final int REQ_SENG = 1529;
	/**
	 * Result code set when enterType is 1 and the chosen user and remark go back to the caller as
	 * JSON.
	 */
	public static final int SJChange = 1597721;


	public String userSelectStr;
	public String billId = "";
	public String edit_info = "";
	public String zpStyle = "0";
	public int enterType = 0;
	public boolean zpRemarkFlag = false;

	@Override
	public void initVariables() {
		// Each String extra replaces its field's default, and the field becomes null when the
		// caller did not supply that extra.
		userSelectStr = getIntent().getStringExtra("userSelectStr");
		edit_info = getIntent().getStringExtra("edit_info");
		billId = getIntent().getStringExtra("billId");
		// enterType 0 or 3 opens SendRemarkActivity, 1 returns the choice to the caller, 2
		// dispatches the bill, and any other value reassigns it.
		enterType = getIntent().getIntExtra("enterType", 0);
		zpStyle = getIntent().getStringExtra("zpStyle");
		zpRemarkFlag = getIntent().getBooleanExtra("zpRemarkFlag", false);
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
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.sale_activity_linkman_search);
		initHeader();
		initbody();
	}

	@Override
	public void loadData() {
		getUserListByStr2();
	}

	/**
	 * 搜索联系人
	 */
	private void getUserListByStr2()
	{
		BaseJsonCallback getUserResponse = new BaseJsonCallback()
		{
			@Override
			public void onSuccess(String response) {
				try {
					// The progress dialog is closed before parsing, so it also goes away when
					// parsing throws and only the toast is shown.
					stopProgressDialog();
					UserListByStr chil = new UserListByStr(response);
					list_data = chil.list_data;
					adapter = new MessageLinkManSearchAdapter(
							TurnNewToSearchActivity.this, list_data, "");

					lv.setAdapter(adapter);

				} catch (Exception ex) {
					ex.printStackTrace();
					Toast.makeText(TurnNewToSearchActivity.this, "联系人数据解析失败！", Toast.LENGTH_SHORT).show();
				}

			}
		};

		// The caller's search string is the only request parameter.
		String[][] contents = new String[][] { { "userSelectStr", userSelectStr } };
		RequestBase requestBase = null;
		String param = null;

		try {
			requestBase = new RequestBase(TurnNewToSearchActivity.this, contents);
			param = requestBase.getPStr();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If building the request threw, param stays null: nothing is sent, no progress dialog
		// appears and the list stays empty.
		if (param != null) {
			startProgressDialog();
			RemoteService.getInstance().invoke(
					TurnNewToSearchActivity.this,
					"nmarket/mobile/mybill/getUserListByStr.action",
					param, getUserResponse);
		}

	}


	/**
	 * 列表初始化
	 */
	private void initbody() {
		lv = (ListView)findViewById(R.id.lv_linkman);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				if(enterType != 0 && enterType != 3) {
					// position indexes list_data, the same list the adapter shows, so this is the
					// personId of the tapped row.
					PMSshowDialog(list_data.get(position).get("personId").toString(),billId);
				}else{
					Intent it = new Intent(TurnNewToSearchActivity.this,
							SendRemarkActivity.class);
					it.putExtra("billId",billId);
					it.putExtra("edit_info",edit_info);
					it.putExtra("zpStyle",zpStyle);
					it.putExtra("type",enterType);
					it.putExtra("zpRemarkFlag",zpRemarkFlag);
					it.putExtra("pgUserId",list_data.get(position).get("personId").toString());
					startActivityForResult(it,100);
				}
			}
		});

	}

	/**
	 * 转派
	 */
	private void PMSshowDialog(final String pgUserId,final String billId){
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Get the layout inflater
		final View promptsView = LayoutInflater.from(this).inflate(
				R.layout.sale_dialog_zhuanpai, null);
		TextView tv_notice = (TextView) promptsView
				.findViewById(R.id.tv_notice);
		final EditText edit = (EditText) promptsView
				.findViewById(R.id.edt_notice_info);
		Button btn_qd = (Button) promptsView.findViewById(R.id.sure);
		Button btn_qx = (Button) promptsView.findViewById(R.id.cancel);

		// Pre-fills the remark typed earlier, because both buttons save the text into edit_info
		// before closing.
		if (!edit_info.equals("")) {
			edit.setText(edit_info);
		}
		// Dispatching needs no remark, so the input is hidden and only the confirmation text
		// changes.
		if(enterType == 2) {
			tv_notice.setText("温馨提示：您确定要派单吗？");
			edit.setVisibility(View.GONE);
			btn_qd.setText(R.string.dialog_ok);
		}else{
			tv_notice.setText("温馨提示：您确定要转派吗？记得填写备注哦！");
			edit.setVisibility(View.VISIBLE);
		}

		builder.setView(promptsView);

		final AlertDialog dialog = builder.create();
		// 确定按钮监听器
		btn_qd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Saved before branching, so the typed text survives even if the request below
				// fails and the dialog is reopened.
				edit_info = edit.getText().toString().trim();
				//商机转办回调
				if(enterType == 1){
					// remark is user input, so it is escaped as a JSON string
					String str = "{\"data\":{\"userId\":\"" + pgUserId + "\", \"remark\":" + JSONObject.quote(edit_info) + "}}";
					// For pgUserId 42 and remark 'say "hi"', str is {"data":{"userId":"42",
					// "remark":"say \"hi\""}}, returned under "data" with result code SJChange.
					Intent it = new Intent();
					it.putExtra("data", str);
					TurnNewToSearchActivity.this.setResult(SJChange, it);
					dialog.dismiss();
					finish();
				}else if(enterType == 2) { //派单
					try {
						// The dialog closes at once, but the activity finishes only when
						// sendOrderMobile's success callback runs.
						sendOrderMobile(pgUserId, billId);
					} catch (Exception e) {
						e.printStackTrace();
					}
					dialog.dismiss();
				} else { //改变对象
					try {
						// Here the remark is URL-encoded for the request, unlike the JSON quoting
						// used in the enterType 1 branch.
						myBillChange2(pgUserId, billId, StrUtil.urlEncode(edit_info));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 关闭dialog
					dialog.dismiss();
				}
			}
		});
		// 取消按钮监听器
		btn_qx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel also keeps the typed text, so it is offered again on the next tap.
				edit_info = edit.getText().toString().trim();
				// 关闭dialog
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * orderIds receives the single billId from the dialog, and redirectBz the already URL-encoded
	 * remark.
	 */
	private void myBillChange2(final String pgUserId,final String orderIds,final String redirectBz) {

		BaseJsonCallback resCallback = new BaseJsonCallback() {
			@Override
			public void onSuccess(String response) {
				try{
					stopProgressDialog();
					Toast.makeText(TurnNewToSearchActivity.this,"转派成功！",Toast.LENGTH_SHORT).show();

					// The caller sees MyBillChange only after the server accepts the reassignment;
					// a failed request leaves this screen open.
					TurnNewToSearchActivity.this.setResult(MyBillChange);
					finish();
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		};

		String[][] contents = new String[][] {
				{ "pgUserId", pgUserId },
				{ "orderIds", orderIds},
				{ "redirectBz",redirectBz}
		};

		RequestBase requestBase = null;
		String param = null;

		try {
			requestBase = new RequestBase(TurnNewToSearchActivity.this, contents);
			param = requestBase.getPStr();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (param != null) {
			startProgressDialog();
			RemoteService.getInstance().invoke(TurnNewToSearchActivity.this,
					"newmarket/mobile/mybill/batchRedirectOrder.action", param, resCallback);
		}
	}

	/**
	 * 派单
     */
	private void sendOrderMobile(final String pgUserId,final String orderIds) {
		// Follows the same pattern as myBillChange2, but without a remark parameter.
		BaseJsonCallback getUserResponse = new BaseJsonCallback()
		{
			@Override
			public void onSuccess(String response) {
				try {
					stopProgressDialog();
					Toast.makeText(TurnNewToSearchActivity.this,"派单成功！",Toast.LENGTH_SHORT).show();

					// Dispatch reports success with the plain result code 1000 rather than one of
					// the named constants.
					TurnNewToSearchActivity.this.setResult(1000);
					finish();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		};

		String[][] contents = new String[][] { { "pgUserId", pgUserId },
				{ "orderIds",orderIds} };
		RequestBase requestBase = null;
		String param = null;

		try {
			requestBase = new RequestBase(TurnNewToSearchActivity.this, contents);
			param = requestBase.getPStr();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (param != null) {
			startProgressDialog();
			RemoteService.getInstance().invoke(
					TurnNewToSearchActivity.this,
					"nmarket/mobile/mybill/sendOrderMobile.action",
					param, getUserResponse);
		}

	}


	/**
	 * 初始化头
	 */
	private void initHeader() {
		// titleLeft and titleCenter are not declared in this class; the back button is wired to
		// this activity's onClick.
		titleLeft = (TextView) findViewById(R.id.title_bar_left);
		titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
		titleLeft.setOnClickListener(this);

		titleCenter = (TextView) findViewById(R.id.title_bar_center);
		titleCenter.setText("联系人");
	}

	/**
	 * 左侧按钮点击监听
	 */
	@Override
	public void onClick(View v) {
		// Only the title bar's back button is registered with this listener, and it closes the
		// screen without setting a result.
		if (v.getId() == R.id.title_bar_left) {
			finish();
		}
	}

}
