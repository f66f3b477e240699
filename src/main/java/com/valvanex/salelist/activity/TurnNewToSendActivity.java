/*
 * Lets the user choose a contact who receives a bill, either by redirecting it or by dispatching
 * it, and then sends that choice to the server or hands it back to the calling screen. On load it
 * makes one request that fills both a list of branches and a list of usual contacts. Tapping a
 * branch expands it and fetches its people and sub-branches, which initTabColumn builds as views
 * inside that branch's container. Picking a person either opens a confirmation dialog that acts
 * directly or opens a remark screen, depending on enterType and zpStyle. Results from the search
 * and remark screens are passed up to the caller by result code, and this screen then closes.
 */
package com.valvanex.salelist.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvanex.salelist.R;
import com.valvanex.salelist.adapter.MessageLinkManAdapter;
import com.valvanex.salelist.adapter.MessageLinkManSearchAdapter;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.base.RemoteService;
import com.valvanex.salelist.data.ChangeCompList2;
import com.valvanex.salelist.pdata.CompanyAndUserList;
import com.valvanex.salelist.pdata.RequestBase;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;
import com.valvanex.baselib.view.NoScrollListView;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class TurnNewToSendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initVariables and used by initTabColumn to inflate each person or sub-branch row.
     */
    public LayoutInflater inflater;

    /**
     * Usual-contacts list. Its adapter wraps list_data, which getChangeCompList2 refills in place
     * so the adapter keeps the same list instance.
     */
    public NoScrollListView lv_usual;
    public MessageLinkManSearchAdapter adapter;
    public ArrayList<HashMap<String, Object>> list_data;

    /**
     * Branch list. adapter_linkman wraps list_data_1, which is also refilled in place.
     */
    public ListView lv_linkman_fenju;
    public MessageLinkManAdapter adapter_linkman;
    public ArrayList<HashMap<String, Object>> list_data_1;
    /**
     * Rows from the most recent people-list response. The list is replaced on each response and is
     * not held by an adapter.
     */
    public ArrayList<HashMap<String, Object>> list_data_2;
    /**
     * Container that the next people-list response is rendered into. The click handlers set it
     * when a branch expands, and initTabColumn calls removeAllViews on it, so it must be set
     * before a response arrives.
     */
    public LinearLayout popup_bottom;
    public ImageView iv_item_arrow;
    public EditText edt_search;

    /**
     * Branch row that is currently expanded, or null when none is. It is used to collapse that row
     * when another row is tapped.
     */
    public View pre_view;

    //启动activity的参数
    public String billId = "";
    /**
     * Remark draft. It starts empty, is saved from the dialog on both confirm and cancel, is
     * prefilled back into the dialog, and is forwarded to the search and remark screens.
     */
    public String edit_info = "";
    /**
     * Read from the intent, so it may be null. Every comparison uses "1".equals(zpStyle), which
     * treats null as not forced.
     */
    public String zpStyle = "0";  //设置是否强制转派
    public boolean zpRemarkFlag = false;//标识是否有转派备注

    public int enterType = 0;// 0表示转派功能进入  1 表示 销售猜测  2为派单功能  3为临时转派
    /**
     * Derived from enterType in initVariables, then sent as the sendOrBatch parameter by loadData.
     */
    public String zpFalg = ""; // 空--转派   pd--派单

    public TurnNewToSendActivity() {
    }

    /**
     * Result codes this screen sets and recognises in onActivityResult. A SJCHANGE result carries
     * a "data" extra holding JSON.
     */
    public static final int MYGETBILLCHANGE = 1405;
    public static final int SJCHANGE = 1597721;
    public static final int REQ_SENG = 1529;


    /**
     * 显示提示转派的dialog
     */
    private void PMSshowDialog(final String pgUserId, final String billId) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.sale_dialog_zhuanpai, null);
        // 设置对话框的提示语
        Button sure = (Button) view.findViewById(R.id.sure);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        final EditText edit = (EditText) view.findViewById(R.id.edt_notice_info);
        TextView tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        // Prefilling with the saved draft means a dialog reopened after cancel shows the same
        // text.
        if (!edit_info.equals("")) {
            edit.setText(edit_info);
        }

        // For dispatch the remark box is hidden, but confirm still reads edit_info back from it,
        // so any prefilled draft is kept unchanged.
        if (enterType == 2) {  // 派单
            tv_notice.setText("温馨提示：您确定要派单吗？");
            sure.setText(R.string.dialog_ok);
            edit.setVisibility(View.GONE);
        } else {
            tv_notice.setText("温馨提示：您确定要转派吗？记得填写备注哦！");
            edit.setVisibility(View.VISIBLE);
        }
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is read before branching so every path uses the latest text.
                edit_info = edit.getText().toString().trim();
                if (enterType == 1) {  // 表明是销售转派中的
                    // The JSON is built by hand, with JSONObject.quote adding quotes and escapes.
                    // For example, user u1 with remark ok gives {"data":{"userId":"u1",
                    // "remark":"ok"}}.
                    String result = "{\"data\":{" +
                            "\"userId\":" + JSONObject.quote(pgUserId) + ", " +
                            "\"remark\":" + JSONObject.quote(edit_info) +
                            "}}";
                    Intent intent = new Intent();// 销售返回的参数
                    intent.putExtra("data", result);
                    // For this entry type no request is made here; the caller receives SJCHANGE
                    // and the JSON instead.
                    setResult(SJCHANGE, intent);
                    dialog.dismiss();
                    TurnNewToSendActivity.this.finish();

                } else if (enterType == 2) {  // pd
                    try {
                        // The dialog closes at once, but the screen finishes only when the
                        // dispatch request succeeds; a thrown exception is printed and the screen
                        // stays open.
                        sendOrderMobile(pgUserId, billId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();

                } else {
                    try {
                        // Any other entry type redirects the bill. The remark is URL-encoded by
                        // StrUtil before it is sent as redirectBz.
                        myBillChange2(pgUserId, billId, StrUtil.urlEncode(edit_info));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();

                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel keeps the typed text as the draft for the next dialog or screen.
                edit_info = edit.getText().toString().trim();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 调用转派联系人接口
     */
    private void getChangeCompList2(String billId) {
        // Fills both lists from one response using clear then addAll, so the adapters built in
        // initBody see the new rows and a reload replaces rows instead of duplicating them.
        BaseJsonCallback o = new BaseJsonCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    stopProgressDialog();

                    ChangeCompList2 list = new ChangeCompList2(result);
                    list_data_1.clear();
                    list_data_1.addAll(list.list_data);
                    adapter_linkman.notifyDataSetChanged();

                    list_data.clear();
                    list_data.addAll(list.list_data3);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        String[][] reqPar = null;
        // loadData passes zpFalg here, so the value sent as sendOrBatch is "pd" for dispatch and
        // empty otherwise.
        reqPar = new String[][]{{"sendOrBatch", billId}};
        String paramString = null;
        try {
            paramString = new RequestBase(this, reqPar).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If building the parameters threw, paramString stays null, so no request or progress
        // dialog starts and the lists keep their current rows.
        if (paramString != null) {
            startProgressDialog();
            String url = "nmarket/mobile/mybill/getChangeCompList.action";
            RemoteService.getInstance().invoke(this, url, paramString, o);
        }
    }


    /*
     * 调用加载列表接口
     */
    private void getChangeUserList2(String sysCompanyRowId) {
        // Parses the people and sub-branches of one branch and renders them into whatever
        // container popup_bottom refers to when the response is handled.
        BaseJsonCallback o = new BaseJsonCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    stopProgressDialog();

                    CompanyAndUserList compuser = new CompanyAndUserList(result);
                    // Because the list is replaced rather than cleared, PItemListener objects
                    // built from an earlier response still read the list they were created with.
                    list_data_2 = compuser.list_data;
                    initTabColumn(list_data_2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        String[][] reqPar = null;

        // The key is the fenjuId of the tapped branch row.
        reqPar = new String[][]{{"sysCompanyRowId", sysCompanyRowId}};
        String paramString = null;
        try {
            paramString = new RequestBase(this, reqPar).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (paramString != null) {
            startProgressDialog();
            String url = "nmarket/mobile/mybill/getChangeUserList.action";
            RemoteService.getInstance().invoke(this, url, paramString, o);
        }
    }


    @Override
    public void initVariables() {
        // These lists must exist before initBody hands them to the adapters.
        inflater = LayoutInflater.from(this);
        list_data_1 = new ArrayList<>();
        list_data = new ArrayList<>();

        //启动activity的参数
        billId = getIntent().getStringExtra("billId");
        // getStringExtra returns null when the extra is missing, and getIntExtra falls back to 0,
        // the redirect entry.
        zpStyle = getIntent().getStringExtra("zpStyle");
        enterType = getIntent().getIntExtra("enterType", 0);
        zpRemarkFlag = getIntent().getBooleanExtra("zpRemarkFlag", false);//标识是否有转派备注
        // Dispatch uses "pd"; every other entry type sends an empty flag.
        if (enterType == 2) {
            zpFalg = "pd";
        } else {
            zpFalg = "";
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        this.setContentView(R.layout.sale_activity_message_linkman2);

        // All three steps look up views in the layout, so they must run after setContentView.
        initHeader();
        initSearch();
        initBody();
    }

    private void initHeader() {
        // titleLeft and titleCenter are inherited from BaseActivity. The back tap is handled by
        // this activity's onClick.
        titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
        titleLeft.setOnClickListener(this);
        titleCenter = (TextView) findViewById(R.id.title_bar_center);
        titleCenter.setText("联系人");
    }

    private void initSearch() {
        edt_search = (EditText) findViewById(R.id.edt_notice_search);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // lets them proceed normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before the search screen opens.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v
                                .getApplicationWindowToken(), 0);
                    }

                    String userSelectStr = edt_search.getText().toString().trim();
                    // Forwards the query and every start parameter so the search screen can
                    // complete the same flow. Its result returns through onActivityResult.
                    Intent intent = new Intent();// 跳转到搜索界面
                    intent.setClass(TurnNewToSendActivity.this, TurnNewToSearchActivity.class);
                    intent.putExtra("userSelectStr", userSelectStr);
                    //启动activity的参数
                    intent.putExtra("billId",billId);
                    intent.putExtra("edit_info", edit_info);
                    intent.putExtra("enterType", enterType);
                    intent.putExtra("zpStyle", zpStyle);
                    intent.putExtra("zpRemarkFlag", zpRemarkFlag);

                    startActivityForResult(intent, 106);
                    // The field is cleared after launch, so it is empty when the user comes back.
                    edt_search.setText("");
                    return true;
                }
                return false;
            }
        });
    }

    private void initBody() {
        lv_linkman_fenju = (ListView) findViewById(R.id.lv_linkman_fenju);
        lv_usual = (NoScrollListView) findViewById(R.id.lv_linkman_usual);
        // The adapter gets list_data by reference and shows rows only after getChangeCompList2
        // fills it.
        adapter = new MessageLinkManSearchAdapter(this, list_data, "");
        lv_usual.setAdapter(adapter);
        lv_usual.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // For entry types other than 0 and 3 a tap opens the confirmation dialog. Types 0 and
            // 3 open SendRemarkActivity with the chosen personId as pgUserId.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击个人
                if (enterType != 0 && enterType != 3) {
                    //销售转派与派单界面与转派逻辑相同  区分进入的入口
                    PMSshowDialog(list_data.get(position).get("personId").toString(), ""+billId);


                } else {
                    Intent intent = new Intent(TurnNewToSendActivity.this,SendRemarkActivity.class);
                    intent.putExtra("billId",billId);
                    //启动activity的参数
                    intent.putExtra("zpStyle",zpStyle);
                    intent.putExtra("edit_info", edit_info);
                    intent.putExtra("type",enterType);
                    intent.putExtra("zpRemarkFlag",zpRemarkFlag);

                    intent.putExtra("pgUserId",list_data.get(position).get("personId").toString());
                    startActivityForResult(intent, 106);
                }

            }
        });

        // Branch rows; a tap expands or collapses a row in place.
        adapter_linkman = new MessageLinkManAdapter(this, list_data_1);
        lv_linkman_fenju.setAdapter(adapter_linkman);
        lv_linkman_fenju.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The previously expanded row is collapsed first, so the earlier branch closes
                // whichever row is tapped.
                if (pre_view != null) {
                    popup_bottom = (LinearLayout) pre_view.findViewById(R.id.ll_fenju_item);
                    iv_item_arrow = (ImageView) pre_view.findViewById(R.id.iv_item_icon);
                    popup_bottom.setVisibility(View.GONE);
                    iv_item_arrow.setImageResource(R.mipmap.sale_icon_dis);
                }
                // Example trace: tapping A expands it and sets pre_view to A. Tapping A again
                // collapses it above and resets pre_view to null. Tapping B while A is open
                // collapses A, expands B and sets pre_view to B.
                if (pre_view != view) {
                    popup_bottom = (LinearLayout) view.findViewById(R.id.ll_fenju_item);
                    iv_item_arrow = (ImageView) view.findViewById(R.id.iv_item_icon);
                    if (popup_bottom.getVisibility() == View.GONE) {
                        try {
                            // popup_bottom now points at this row's container, so the response for
                            // this fenjuId renders there. If reading fenjuId throws, the row still
                            // expands but no request is made.
                            getChangeUserList2(list_data_1.get(position).get("fenjuId").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        popup_bottom.setVisibility(View.VISIBLE);
                        iv_item_arrow.setImageResource(R.mipmap.sale_icon_show);
                    } else {
                        popup_bottom.setVisibility(View.GONE);
                        iv_item_arrow.setImageResource(R.mipmap.sale_icon_dis);
                    }
                    pre_view = view;
                } else {
                    pre_view = null;
                }
            }
        });
    }

    /**
     * 列表点击
     */
    public class ItemListener implements View.OnClickListener {
        public LinearLayout child_item;
        public ImageView iv_item_arrow;
        public String companyId;


        public ItemListener(LinearLayout child_item, ImageView iv_item_arrow, String companyId) {
            this.child_item = child_item;
            this.iv_item_arrow = iv_item_arrow;
            this.companyId = companyId;
        }

        @Override
        public void onClick(View v) {
            // Nested branch rows built by initTabColumn toggle only their own container and do not
            // use pre_view.
            if (child_item.getVisibility() == View.GONE) {
                try {
                    getChangeUserList2(companyId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                child_item.setVisibility(View.VISIBLE);
                // Redirecting popup_bottom to this nested container makes initTabColumn render the
                // response inside it, which produces a deeper level.
                popup_bottom = child_item;
                iv_item_arrow.setImageResource(R.mipmap.sale_icon_show);
            } else {
                child_item.setVisibility(View.GONE);
                iv_item_arrow.setImageResource(R.mipmap.sale_icon_dis);
            }
        }
    }

    /**
     * 列表填充
     */
    private void initTabColumn(ArrayList<HashMap<String, Object>> list_data_2) {
        // Clearing first means re-expanding a branch replaces its rows instead of appending to
        // them.
        popup_bottom.removeAllViews();
        int count = list_data_2.size();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.sale_adapter_linkman_fenju, null);
            LinearLayout child_item1 = (LinearLayout) layout.findViewById(R.id.ll_fenju);
            LinearLayout child_item = (LinearLayout) layout.findViewById(R.id.ll_fenju_item);
            LinearLayout child_item2 = (LinearLayout) layout.findViewById(R.id.ll_fenju_man);
            TextView tv_fenju_name = (TextView) layout.findViewById(R.id.tv_fenju_name);
            TextView tv_fenju_man_name = (TextView) layout.findViewById(R.id.tv_fenju_man_name);
            ImageView iv_item_arrow = (ImageView) layout.findViewById(R.id.iv_item_icon);
            ImageView iv_person_icon = (ImageView) layout.findViewById(R.id.iv_person_icon);

            // An itemType of "1" is a sub-branch with its own expandable container; any other
            // value is a person row.
            if (list_data_2.get(i).get("itemType").equals("1")) {
                child_item1.setVisibility(View.VISIBLE);
                child_item2.setVisibility(View.GONE);
                tv_fenju_name.setText(list_data_2.get(i).get("fenjuName").toString());
                iv_item_arrow.setImageResource(R.mipmap.sale_icon_dis);

                ItemListener l = new ItemListener(child_item, iv_item_arrow,
                        String.valueOf(list_data_2.get(i).get("fenjuId")));
                child_item1.setOnClickListener(l);

            } else {
                child_item1.setVisibility(View.GONE);
                child_item2.setVisibility(View.VISIBLE);

                // The listener keeps index i and this response's list, not the shared field.
                child_item2.setOnClickListener(new PItemListener(i, list_data_2));
                // A non-empty staName is appended in parentheses after two spaces, so X with Y
                // shows as "X  (Y)".
                if (!list_data_2.get(i).get("staName").toString().equals("")) {
                    tv_fenju_man_name.setText(list_data_2.get(i).get("personName").toString()
                            + "  ("
                            + list_data_2.get(i).get("staName").toString() + ")");
                } else {
                    tv_fenju_man_name.setText(list_data_2.get(i).get("personName").toString());
                }

                // A photo is loaded only when personUrl is non-empty. The relative path is
                // appended to a fixed server base address.
                if (!list_data_2.get(i).get("personUrl").toString().equals("")) {
                    Glide.with(this).
                            load("http://203.0.113.10:9090/mcs/" + list_data_2.get(i).get("personUrl").toString()).
                            into(iv_person_icon);
                }
            }
            // Inserting at index i keeps the rows in the response's order.
            popup_bottom.addView(layout, i, layParams);
        }
    }

    /**
     * Click handler for a person row. Its list_data field is the response list it was built from,
     * which shadows the activity's usual-contacts list.
     */
    public class PItemListener implements View.OnClickListener {
        public int position;
        public ArrayList<HashMap<String, Object>> list_data;


        public PItemListener(int position, ArrayList<HashMap<String, Object>> list_data) {
            this.position = position;
            this.list_data = list_data;
        }

        @Override
        public void onClick(View v) {
            // For entry types other than 0 and 3, a zpStyle of "1" sends the user to the remark
            // screen and any other value opens the dialog. Types 0 and 3 always open the remark
            // screen with all start parameters.
            if (enterType != 0 && enterType != 3) {
                //销售转派与派单界面与转派逻辑相同  区分进入的入口
                    if ("1".equals(zpStyle)) {// 需要填写转派原因

                        Intent intent = new Intent(TurnNewToSendActivity.this,SendRemarkActivity.class);
                        intent.putExtra("billId",billId);
                        //启动activity的参数
                        intent.putExtra("edit_info", edit_info);

                        intent.putExtra("pgUserId",list_data.get(position).get("personId").toString());
                        startActivityForResult(intent, 106);
                    }else{

                        PMSshowDialog(list_data.get(position).get("personId").toString(), ""+billId);
                    }

            } else {
                Intent intent = new Intent(TurnNewToSendActivity.this,SendRemarkActivity.class);
                intent.putExtra("billId",billId);
                //启动activity的参数
                intent.putExtra("zpStyle",zpStyle);
                intent.putExtra("edit_info", edit_info);
                intent.putExtra("type",enterType);
                intent.putExtra("zpRemarkFlag",zpRemarkFlag);
                intent.putExtra("pgUserId",list_data.get(position).get("personId").toString());
                startActivityForResult(intent, 106);

            }

        }
    }


    @Override
    public void loadData() {
        // Both the branch list and the usual contacts are filled from this single request.
        getChangeCompList2(zpFalg);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matching is on result code alone. The code 1000, set when a redirect or dispatch
        // succeeds, and MYGETBILLCHANGE are passed up unchanged; other codes, such as a plain
        // back, leave this screen open.
        if (resultCode == 1000) {

            setResult(1000);
            finish();

        }  else if (resultCode == SJCHANGE) {
            // A SJCHANGE result must come with an intent holding a "data" extra; its JSON is
            // copied into a new intent for the caller.
            String info = data.getExtras().getString("data");
            Intent intent = new Intent();// 返回的参数
            intent.putExtra("data", info);
            setResult(SJCHANGE, intent);
            finish();
        } else if (resultCode == MYGETBILLCHANGE) {
            setResult(MYGETBILLCHANGE);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The title-bar back button is the only view registered with this listener.
        if (v.getId() == R.id.title_bar_left) {
            finish();
        }
    }

    private void myBillChange2(String pgUserId, String orderIds, String redirectBz){
        // Redirects the bills in orderIds to pgUserId with remark redirectBz. On success it shows
        // a toast, sets result 1000 and finishes.
        BaseJsonCallback o = new BaseJsonCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    stopProgressDialog();
                    Toast.makeText(TurnNewToSendActivity.this, "转派成功！", Toast.LENGTH_SHORT).show();
                    setResult(1000);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        String[][] reqPar = null;

        reqPar = new String[][]{{"pgUserId", pgUserId},{"orderIds", orderIds},{"redirectBz", redirectBz}};

        String paramString = null;
        try {
            paramString = new RequestBase(this, reqPar).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without parameters nothing is sent, and the dialog that led here has already closed.
        if (paramString != null) {
            startProgressDialog();
            String url ="newmarket/mobile/mybill/batchRedirectOrder.action";
            RemoteService.getInstance().invoke(this, url, paramString, o);
        }
    }

    // 派单
    private void sendOrderMobile(String pgUserId, String orderIds){
        // Dispatch follows the same success path as a redirect but sends no remark.
        BaseJsonCallback o = new BaseJsonCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    stopProgressDialog();
                    Toast.makeText(TurnNewToSendActivity.this, "派单成功！", Toast.LENGTH_SHORT).show();
                    setResult(1000);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        String[][] reqPar = null;

        // orderIds is the billId passed in from the confirmation dialog.
        reqPar = new String[][]{{"pgUserId", pgUserId},{"orderIds", orderIds}};

        String paramString = null;
        try {
            paramString = new RequestBase(this, reqPar).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (paramString != null) {
            startProgressDialog();
            String url ="nmarket/mobile/mybill/sendOrderMobile.action";
            RemoteService.getInstance().invoke(this, url, paramString, o);
        }
    }
}
