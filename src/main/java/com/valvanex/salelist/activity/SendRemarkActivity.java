/*
 * Lets a user write a note and attach up to three photos from the camera or gallery, then submit
 * them as a bill redirect or return the photos to the caller. initVariables reads enterType and
 * the other extras, and initView uses them to pick the title, the visible sections and the submit
 * path. The picNames list is the shared state: the camera and gallery handlers append file names
 * under mFilePath, the delete buttons remove them, and submit reads them. On submit, any photos
 * are uploaded first as a multipart form, and the upload result decides whether the redirect
 * request follows or the activity finishes with the upload response.
 */
package com.valvanex.salelist.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.fyh.httplibrary.OkHttpManager;
import com.valvanex.fyh.httplibrary.builder.PostFormBuilder;
import com.valvanex.fyh.httplibrary.callback.FileUploadCallBack;
import com.valvanex.fyh.httplibrary.utils.RetData;
import com.valvanex.salelist.R;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.base.RemoteService;
import com.valvanex.salelist.data.ZpColsMobile;
import com.valvanex.salelist.pdata.RequestBase;
import com.valvanex.salelist.util.BitmapUtil;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;
import com.valvanex.webviewlibrary.FileUtil;

import photo.picker.lib.util.PhotoPicker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.RequestException;

public class SendRemarkActivity extends BaseActivity implements View.OnClickListener {

    public static final int MAX_NUMBER = 3;
    /**
     * Result code set by batchReceiveAndRedirectOrder on success, so the caller can tell this
     * outcome from the 1000 that myBillChange2 sets.
     */
    public static final int Mygetbillchange = 1405;
    /**
     * The message "what" that the upload error callback sends to mHandler so it shows the error
     * dialog.
     */
    public static final int Dialog_show = 2;
    public static final int RESULT_REQUEST_CODE = 3;
    public EditText edt_notice_info;
    public TextView tv_remark;
    public LinearLayout ll_remark;
    /**
     * Remark choices for the popup; created in initVariables and cleared and refilled in place by
     * the getZpColsMobile callback.
     */
    public ArrayList<HashMap<String, Object>> list_remark;
    public LinearLayout llPics;
    public LinearLayout llTakephotos;
    public ImageView ivAddPhoto;
    /**
     * Directory prefix for every saved picture; paths are built as mFilePath + name with no
     * separator added here.
     */
    public static String mFilePath;
    /**
     * Name of the most recently captured or picked picture, built from the current time in
     * milliseconds; saved in instance state so a camera result that arrives after the activity is
     * recreated still finds its file.
     */
    public String picName = "";
    /**
     * Location the camera app writes to; kept with picName across recreation for the same reason.
     */
    public Uri fileUri;
    public PopupWindow topicPop;

    public Dialog dialog;
    public String edit_info = "";
    /**
     * Selects the flow: 0 and 3 are redirect modes with the remark picker, 2 reads a phone number,
     * and any other value only collects and returns pictures.
     */
    public int enterType = 0;
    public String pgUserId;
    public String billId;
    public boolean zpRemarkFlag = false;
    public String zpStyle = "0";
    public String phoneNum = "";
    /**
     * File names, relative to mFilePath, of the pictures currently shown in llPics, in the order
     * they were added; the upload sends exactly these files.
     */
    public ArrayList<String> picNames = new ArrayList<>();
    /**
     * Shows the upload error text in a confirm dialog. Both buttons dismiss it and, when enterType
     * is 0, still send the redirect with the note, so a failed upload does not stop the redirect
     * from being sent.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case Dialog_show:
                    SweetAlertDialog sweetAlertDialog1 = new SweetAlertDialog(SendRemarkActivity.this, 0);
                    sweetAlertDialog1.setCanceledOnTouchOutside(true);
                    sweetAlertDialog1.setTitleText(getResources().getString(R.string.sale_dialog_title))
                            .setContentText(msg.obj.toString())
                            .setConfirmText(getResources().getString(R.string.sale_dialog_sure))
                            .setCancelText(getResources().getString(R.string.sale_dialog_cancel))
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    if (enterType == 0) {
                                        try {
                                            myBillChange2(pgUserId, billId, StrUtil.urlEncode(edt_notice_info.getText().toString().trim()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    if (enterType == 0) {
                                        try {
                                            myBillChange2(pgUserId, billId, StrUtil.urlEncode(edt_notice_info.getText().toString().trim()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            })
                            .show();
                    break;
            }
        }
    };

    /**
     * Removes only the first entry equal to mPicName and returns at once, so removing inside the
     * loop never skips an element; names that do not match leave the list unchanged.
     */
    public void delPic(String mPicName) {
        for (int i = 0; i < picNames.size(); i++) {
            if (picNames.get(i).equals(mPicName)) {
                picNames.remove(i);
                return;
            }
        }
    }

    /**
     * Hides the add button once three pictures are attached and shows it again below that; for
     * example, adding a third picture gives size 3 and hides it, and deleting one gives 2 and
     * shows it.
     */
    public void isShowBtn() {
        if (picNames.size() >= 3) {
            ivAddPhoto.setVisibility(View.GONE);
        } else {
            ivAddPhoto.setVisibility(View.VISIBLE);
        }
    }

    private void getRemarkList() {
        getZpColsMobile(billId);
    }

    // 获取备注列表
    private void getZpColsMobile(String orderIds) {
        // Stops the progress dialog first, so it closes even if parsing fails; if ZpColsMobile
        // throws, the exception is printed and list_remark keeps its previous contents, because
        // clear() is never reached.
        BaseActivity.BaseJsonCallback zpColsMobileCallback = new BaseActivity.BaseJsonCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    stopProgressDialog();
                    ZpColsMobile packet = new ZpColsMobile(result);
                    list_remark.clear();
                    list_remark.addAll(packet.list_remark);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // If building the request string fails, the method returns before the progress dialog is
        // shown, so the spinner is never left open without a request behind it.
        String initpstr = null;
        try {
            RequestBase packet = new RequestBase(SendRemarkActivity.this, new String[][]{
                    new String[]{"orderIds", orderIds}
            });
            initpstr = packet.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (initpstr == null) {
            return;
        }

        startProgressDialog();
        RemoteService.getInstance().invoke(SendRemarkActivity.this,
                "nmarket/mobile/mybill/getZpColsMobile.action", initpstr,
                zpColsMobileCallback);
    }

    /**
     * Binds the views and their handlers. It reads enterType, edit_info, zpRemarkFlag and zpStyle,
     * so initVariables must have set them before this runs.
     */
    private void initView() {
        //设置返回键
        titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
        titleLeft.setOnClickListener(this);
        //设置标题
        titleCenter = (TextView) findViewById(R.id.title_bar_center);
        // Title text depends on enterType: 0 and 3 get the two redirect titles, and every other
        // value gets the picture-selection title.
        if (enterType == 0) {
            titleCenter.setText("任务单转派");
        } else if (enterType == 3) {
            titleCenter.setText("任务单接单并转派");
        } else {
            titleCenter.setText("图片选择");
        }
        //设置完成
        titleRight = (TextView) findViewById(R.id.title_bar_right);
        titleRight.setTextColor(Color.WHITE);
        titleRight.setText("确定");
        titleRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Submit asks for confirmation first; all sending starts from this dialog's confirm
        // button.
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SendRemarkActivity.this, 0);
                sweetAlertDialog.setCanceledOnTouchOutside(true);
                sweetAlertDialog.setTitleText(getResources().getString(R.string.sale_dialog_title))
                        .setContentText(getResources().getString(R.string.sale_info_getzp))
                        .setConfirmText(getResources().getString(R.string.sale_dialog_sure))
                        .setCancelText(getResources().getString(R.string.sale_dialog_cancel))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // With no pictures, nothing is uploaded: type 0 calls
                                // myBillChange2, type 3 calls batchReceiveAndRedirectOrder, and
                                // any other type just finishes without setting a result.
                                if (picNames.size() == 0) {
                                    if (enterType == 0) {
                                        try {
                                            myBillChange2(pgUserId, billId, StrUtil.urlEncode(edt_notice_info.getText().toString().trim()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (enterType == 3) {
                                        try {
                                            batchReceiveAndRedirectOrder(pgUserId, billId, StrUtil.urlEncode(edt_notice_info.getText().toString().trim()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        finish();
                                    }
                                } else {
                                    // The upload endpoint is fixed here and does not go through
                                    // RemoteService, so it does not share that service's base
                                    // address.
                                    String url = "http://upload.example:9090/mcs/nmarket/upload/UploadImageServelt";
                                    File file;
                                    Map<String, File> map = new HashMap<>();
                                    // Files are keyed by name, so two entries with the same name
                                    // would collapse into one; timestamp naming normally keeps
                                    // them distinct.
                                    for (int i = 0; i < picNames.size(); i++) {
                                        file = new File(mFilePath + picNames.get(i));
                                        map.put(file.getName(), file);
                                    }
                                    Map<String, String> params = new HashMap<>();
                                    params.put("orderId", billId);
                                    // The form flag is "zp" only for type 0; types 3 and 2 and
                                    // every other type send "hd".
                                    if (enterType == 0) {
                                        params.put("zpOrHdFlag", "zp");
                                    } else {
                                        params.put("zpOrHdFlag", "hd");
                                    }
                                    uploadFiles(url, "image/jpeg", map, params);
                                }
                                // The confirm dialog is dismissed after the request starts, on
                                // both branches.
                                sDialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        ll_remark = (LinearLayout) findViewById(R.id.ll_remark);
        tv_remark.setOnClickListener(this);
        llPics = (LinearLayout) findViewById(R.id.llPics);
        llTakephotos = (LinearLayout) findViewById(R.id.llTakephotos);
        ivAddPhoto = (ImageView) findViewById(R.id.ivAddPhoto);
        ivAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCameraDialog();
            }
        });
        edt_notice_info = (EditText) findViewById(R.id.edt_notice_info);
        // Prefills the note only when a non-empty edit_info was passed.
        if (!edit_info.equals("")) {
            edt_notice_info.setText(edit_info);
        }
        // The remark picker and the photo row apply only to types 0 and 3. The remark list is
        // fetched only when zpRemarkFlag is set, and the photo row is shown only when zpStyle is
        // "1". For other types the remark section is hidden, and the photo row keeps its layout
        // visibility.
        if (enterType == 0 || enterType == 3) {
            if (zpRemarkFlag) {
                tv_remark.setVisibility(View.VISIBLE);
                getRemarkList();
            } else {
                tv_remark.setVisibility(View.GONE);
            }
            if ("1".equals(zpStyle)) {
                llTakephotos.setVisibility(View.VISIBLE);
            } else {
                llTakephotos.setVisibility(View.GONE);
            }
        } else {
            ll_remark.setVisibility(View.GONE);
            tv_remark.setVisibility(View.GONE);
        }
    }

    /**
     * Posts every file in files as a multipart form with the same media type and the extra params,
     * and shows the progress dialog until one of the callbacks runs.
     */
    private void uploadFiles(String url, String mediaType, Map<String, File> files, Map<String, String> params) {
        startProgressDialog();
        ((PostFormBuilder) OkHttpManager.post().files(mediaType, files).url(url)).params(params).build().execute(new FileUploadCallBack() {

            @Override
            public void onError(RequestException e, String str) {
                // The failure text goes through mHandler rather than being shown here, and the
                // dialog built there decides whether the redirect still runs.
                stopProgressDialog();
                Message msg = new Message();
                msg.what = Dialog_show;
                msg.obj = str;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String retStr) {
                stopProgressDialog();
                // After a successful upload, type 0 continues with the redirect. Every other type,
                // including 3, wraps the raw response in a RetData with code 200 and returns it as
                // the "pics" extra with RESULT_OK, so in that case batchReceiveAndRedirectOrder is
                // not called.
                if (enterType == 0) {
                    try {
                        myBillChange2(pgUserId, billId, StrUtil.urlEncode(edt_notice_info.getText().toString().trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    stopProgressDialog();
                    Intent intent = new Intent();
                    RetData retData = new RetData();
                    retData.code = 200;
                    retData.msg = "";
                    retData.body = retStr;
                    intent.putExtra("pics", retData.toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Sends the redirect with the target user, the bill id as orderIds and the URL-encoded note.
     * On success it shows a toast, sets result code 1000 and finishes; if building the request
     * fails, nothing is sent.
     */
    private void myBillChange2(String pgUserId, String orderIds, String redirectBz) {/* 按单转派 */
        BaseActivity.BaseJsonCallback myBillChangeCallBack = new BaseActivity.BaseJsonCallback() {

            @Override
            public void onSuccess(String result) {
                try {
                    stopProgressDialog();
                    Toast.makeText(SendRemarkActivity.this,
                            "转派成功！",
                            Toast.LENGTH_SHORT).show();
                    setResult(1000);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        String initpstr = null;
        try {
            RequestBase packet = new RequestBase(SendRemarkActivity.this, new String[][]{
                    new String[]{"pgUserId", pgUserId},
                    new String[]{"orderIds", orderIds},
                    new String[]{"redirectBz", redirectBz},
            });
            initpstr = packet.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (initpstr == null) {
            return;
        }
        startProgressDialog();
        RemoteService.getInstance().invoke(SendRemarkActivity.this,
                "newmarket/mobile/mybill/batchRedirectOrder.action", initpstr,
                myBillChangeCallBack);
    }

    /**
     * 按单接单转派
     */
    private void batchReceiveAndRedirectOrder(String pgUserId, String orderIds, String redirectBz) {
        // The success path only closes the progress dialog and finishes with Mygetbillchange;
        // unlike myBillChange2, it shows no toast.
        BaseActivity.BaseJsonCallback myBillChangeCallBack = new BaseActivity.BaseJsonCallback() {

            @Override
            public void onSuccess(String result) {
                try {
                    stopProgressDialog();
                    setResult(Mygetbillchange);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Same request fields as myBillChange2 but a different action path; a failure to build the
        // request also ends the call quietly.
        String initpstr = null;
        try {
            RequestBase packet = new RequestBase(SendRemarkActivity.this, new String[][]{
                    new String[]{"pgUserId", pgUserId},
                    new String[]{"orderIds", orderIds},
                    new String[]{"redirectBz", redirectBz},
            });
            initpstr = packet.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (initpstr == null) {
            return;
        }
        startProgressDialog();
        RemoteService.getInstance().invoke(SendRemarkActivity.this,
                "newmarket/mobile/mybill/batchReceiveAndRedirectOrder.action", initpstr,
                myBillChangeCallBack);


    }

    @Override
    public void loadData() {

    }

    @Override
    public void initVariables() {
        // Type defaults to 0 when the extra is missing; billId is read for every type because the
        // upload and both redirect calls send it.
        enterType = this.getIntent().getIntExtra("type", 0);
        billId = this.getIntent().getStringExtra("billId");
        if (enterType == 0 || enterType == 3) {
            pgUserId = this.getIntent().getStringExtra("pgUserId");
            edit_info = this.getIntent().getStringExtra("edit_info");
            zpStyle = this.getIntent().getStringExtra("zpStyle");
            zpRemarkFlag = this.getIntent().getBooleanExtra("zpRemarkFlag", false);
        } else if (enterType == 2) {
            phoneNum = this.getIntent().getStringExtra("phoneNum");
            zpStyle = "1";
        }
        list_remark = new ArrayList<>();
        // The picture directory comes from FileUtil, and every later save, read and upload path is
        // built from it.
        mFilePath = FileUtil.getFilePath(SendRemarkActivity.this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Restores the pending camera file name and URI before the views are built, so a camera
        // result delivered after recreation refers to the right file.
        if (savedInstanceState != null) {
            picName = savedInstanceState.getString("picName", "");
            fileUri = savedInstanceState.getParcelable("fileUri");
        }
        setContentView(R.layout.sale_activity_remark_send);
        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picName", picName);
        outState.putParcelable("fileUri", fileUri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_left) {
            finish();
        } else if (id == R.id.tv_remark) {
            // Closes any popup already showing before building a new one, so repeated taps never
            // stack two lists.
            if (topicPop != null && topicPop.isShowing()) {
                topicPop.dismiss();
            }
            showPopTopicList(list_remark);
        }
    }


    /**
     * Adapter for the remark popup. It copies the given list when constructed, so a later refill
     * of list_remark does not change a popup that is already open; each row shows the item's
     * "zpqk" value.
     */
    public class SelectorListAdapter extends BaseAdapter {
        public ArrayList<HashMap<String, Object>> selectors;

        public SelectorListAdapter(ArrayList<HashMap<String, Object>> selectors) {
            this.selectors = new ArrayList<>();
            this.selectors.addAll(selectors);
        }

        @Override
        public int getCount() {
            return this.selectors.size();
        }

        @Override
        public HashMap<String, Object> getItem(int index) {
            return selectors.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates a fresh row on every call and ignores the recycled view passed in.
            view = LayoutInflater.from(SendRemarkActivity.this)
                    .inflate(R.layout.sale_item_report_select, null);
            TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
            tvValue.setText(selectors.get(position).get("zpqk").toString());
            return view;
        }
    }

    /**
     * Builds a drop-down under tv_remark as wide as that label, with the list height capped by
     * getListViewHeight. Choosing an entry closes the popup and copies its text into both the
     * label and the note field.
     */
    private void showPopTopicList(ArrayList<HashMap<String, Object>> selectors) {
        final LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.sale_pop_message_center_select, null);
        ListView report_time_list = (ListView) view.findViewById(R.id.report_time_list);
        report_time_list.setAdapter(new SelectorListAdapter(selectors));
        ViewGroup.LayoutParams params = report_time_list.getLayoutParams();
        // The list gets a fixed height before the popup is created, so the popup wraps to that
        // height instead of the list's own measurement.
        params.height = getListViewHeight(report_time_list);
        report_time_list.setLayoutParams(params);
        topicPop = new PopupWindow(view, tv_remark.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A background drawable is set so that outside touches can dismiss the popup, which
        // Android's PopupWindow does not do without one on older platform versions.
        topicPop.setBackgroundDrawable(new BitmapDrawable());
        topicPop.setOutsideTouchable(true);
        topicPop.setFocusable(true);
        topicPop.showAsDropDown(tv_remark, 0, 1);
        // Window alpha is set to 1 both on show and on dismiss, so the screen behind the popup is
        // never left dimmed.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.TOP;
        attributes.alpha = 1f;
        getWindow().setAttributes(attributes);
        topicPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.gravity = Gravity.TOP;
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            }
        });
        report_time_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                topicPop.dismiss();
                SelectorListAdapter selectorListAdapter = (SelectorListAdapter) parent.getAdapter();
                HashMap<String, Object> item = selectorListAdapter.getItem(position);
                // The chosen remark overwrites whatever the user typed, and the user can still
                // edit it before submitting.
                String value = item.get("zpqk").toString();
                tv_remark.setText(value);
                edt_notice_info.setText(value);
            }
        });
    }

    /**
     * Sums the measured heights of all rows plus the dividers between them. Up to five rows it
     * returns the full height; from six rows on it returns five times the average row height, so
     * the list scrolls. Example with a 2px divider: 4 rows of 50px give 200 + 2 × 3 = 206; 8 rows
     * give 400 + 14 = 414, an average of 51 after integer division, and 255. With no rows the
     * divider term is negative, so the result is minus the divider height.
     */
    private int getListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listViewItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height.
            listViewItem.measure(0, 0);
            totalHeight += listViewItem.getMeasuredHeight();
        }
        totalHeight = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        if (listAdapter.getCount() < 6) {
            return totalHeight;
        }
        int avg = totalHeight / listAdapter.getCount();
        return avg * 5;
    }

    /**
     * Shows a full-width bottom dialog with gallery, camera and cancel buttons; each button also
     * dismisses the dialog.
     */
    public void showCameraDialog() {
        View selectPhotoView = getLayoutInflater().inflate(com.valvanex.webviewlibrary.R.layout.wv_photo_choose_dialog, null);
        dialog = new Dialog(this, com.valvanex.webviewlibrary.R.style.wv_transparentFrameWindowStyle);// 创建Dialog
        dialog.setContentView(selectPhotoView, new ViewGroup.LayoutParams(-1, -2));
        Window window = dialog.getWindow();
        Button btn_photo_library = (Button) selectPhotoView.findViewById(com.valvanex.webviewlibrary.R.id.btn_photo_library);
        btn_photo_library.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker under request code 100 and allows only one picture per pick;
                // onActivityResult handles that code.
                PhotoPicker.openPhotoSelector(SendRemarkActivity.this, 100, 1);
                dialog.dismiss();
            }
        });
        Button btn_takephoto = (Button) selectPhotoView.findViewById(com.valvanex.webviewlibrary.R.id.btn_takephoto);
        btn_takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCamera();
                dialog.dismiss();
            }
        });
        Button btn_cancel = (Button) selectPhotoView.findViewById(com.valvanex.webviewlibrary.R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        window.setWindowAnimations(com.valvanex.webviewlibrary.R.style.wv_main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height pushes the dialog to the bottom of the screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * On API 23 and above, if CAMERA is not granted, it requests the permission and returns
     * without opening the camera in this call; below 23, or once the permission is granted, it
     * opens the camera directly.
     */
    public void showCamera() {
        if (Build.VERSION.SDK_INT >= 23) {
            int REQUEST_CODE_CONTACT = 202;
            String[] permissions = { Manifest.permission.CAMERA };
            for (String str : permissions) {
                if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_CONTACT);
                    return;
                }
            }
            openCamra();
        } else {
            openCamra();
        }
    }

    /**
     * Creates the target file name, makes its parent directory, and asks the camera app to write
     * there under request code 104. The name is unique unless two pictures are taken in the same
     * millisecond.
     */
    private void openCamra() {
        picName = System.currentTimeMillis() + ".jpg";
        File photo = null;
        try {
            photo = new File(mFilePath + picName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!photo.exists()) {
            photo.getParentFile().mkdirs();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(
                    this,
                    this.getPackageName() + ".fileprovider",
                    photo);
        } else {
            fileUri = Uri.fromFile(photo);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, 104);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent datas) {
        // Only RESULT_OK is handled. A cancelled capture adds nothing to picNames, although
        // picName has already been changed to the new name.
        if (resultCode == Activity.RESULT_OK) {
            // Reads the captured image, rotates it by the degree read from the file, and
            // overwrites the same file at quality 100. It then shows a 200-size thumbnail, adds a
            // preview row and records the name.
            if (requestCode == 104) {
                Uri uri = fileUri;
                final View view = LayoutInflater.from(this).inflate(R.layout.sale_item_addpic, null, false);
                final ImageView ivPic = (ImageView) view.findViewById(R.id.ivPic);
                ImageButton vDel = (ImageButton) view.findViewById(R.id.vDel);
                Bitmap bitmap = null;
                try {
                    bitmap = FileUtil.getBitmapFormUri(uri, this);
                    int degree = FileUtil.readPictureDegree(mFilePath + picName);
                    bitmap = FileUtil.rotaingImageView(degree, bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileUtil.saveBitMap(mFilePath, picName, bitmap, 100);
                ivPic.setImageBitmap(BitmapUtil.getSPic(mFilePath + picName, 200));
                llPics.addView(view);
                picNames.add(picName);
                // each item keeps the name of its own picture
                final String itemPicName = picName;
                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SendRemarkActivity.this, ShowPicAct.class);
                        intent.putExtra("picName", itemPicName);
                        startActivity(intent);
                    }
                });
                vDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting removes the row and its name together, and then updates the add
                        // button, so the upload never sends a picture the user removed.
                        llPics.removeView(view);
                        delPic(itemPicName);
                        isShowBtn();
                    }
                });
                isShowBtn();
            } else if (requestCode == 105) {
                // A result under request code 105 closes this screen with RESULT_OK as well.
                setResult(Activity.RESULT_OK);
                finish();
            } else if (requestCode == 100) {
                if (datas.equals("") || datas.equals("null")) {
                    return;
                }
                // Passes the picker result on to showContent, which saves a copy of the chosen
                // picture.
                showContent(datas);
            }
        }
    }

    /**
     * Gives the picked picture a new timestamp name and uses only the first returned path. An
     * empty result returns before anything is saved, but picName has already been changed to the
     * new name.
     */
    private void showContent(Intent data) {
        picName = System.currentTimeMillis() + ".jpg";
        List<String> listPhotos = PhotoPicker.getPhotoPaths(data);
        if (listPhotos.isEmpty()) {
            return;
        }
        File photo = new File(listPhotos.get(0));
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(
                    this,
                    this.getPackageName() + ".fileprovider",
                    photo);
        } else {
            uri = Uri.fromFile(photo);
        }
        // getImageToView copies the picture into mFilePath under picName, so uploads read gallery
        // and camera pictures from the same directory.
        if (uri != null) {
            getImageToView(uri);
        }
    }

    /**
     * Same row building as the camera branch of onActivityResult, but the bitmap is saved without
     * rotation before the thumbnail is shown and the name is recorded.
     */
    private void getImageToView(Uri data) {
        final View view = LayoutInflater.from(this).inflate(R.layout.sale_item_addpic, null, false);
        final ImageView ivPic = (ImageView) view.findViewById(R.id.ivPic);
        ImageButton vDel = (ImageButton) view.findViewById(R.id.vDel);
        Bitmap bitmap = null;
        try {
            bitmap = FileUtil.getBitmapFormUri(data, this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileUtil.saveBitMap(mFilePath, picName, bitmap, 100);
        ivPic.setImageBitmap(BitmapUtil.getSPic(mFilePath + picName, 200));
        llPics.addView(view);
        picNames.add(picName);
        // each item keeps the name of its own picture
        final String itemPicName = picName;
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendRemarkActivity.this, ShowPicAct.class);
                intent.putExtra("picName", itemPicName);
                startActivity(intent);
            }
        });
        vDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPics.removeView(view);
                delPic(itemPicName);
                isShowBtn();
            }
        });
        isShowBtn();
    }
}
