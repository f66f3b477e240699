/*
 * Exercises a topic's order list and the screens it leads to: paging, the sort and filter pops,
 * batch actions with and without a selection, the people picker, and the remark screen with
 * photos. Each test gets its own server, builds screens from Intents with open, follows started
 * screens with next, and checks both the UI and the orders in the server's JSON state through
 * Market.order. list opens the order list for a log id and topic id. ids turns the loaded orders
 * into one comparable string. pick taps one cell of the list's popup grid. addPhoto runs the
 * gallery flow with a JPEG written to storage.
 */
package com.valvanex.salelist;

import static com.valvanex.salelist.Market.await;
import static com.valvanex.salelist.Market.next;
import static com.valvanex.salelist.Market.open;
import static com.valvanex.salelist.Market.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valvanex.salelist.activity.SaleHomeActivity;
import com.valvanex.salelist.activity.SaleListActivity;
import com.valvanex.salelist.activity.SendRemarkActivity;
import com.valvanex.salelist.activity.ShowPicAct;
import com.valvanex.salelist.activity.TurnNewToSearchActivity;
import com.valvanex.salelist.activity.TurnNewToSendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** A topic's orders and their batch actions, the people picker, the remark with photos. */
@RunWith(RobolectricTestRunner.class)
public class MarketOrdersTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Market.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /** The order list of a topic as SaleHomeActivity opens it. */
    private static SaleListActivity list(String logId, String topicId) {
        // Only logId and topicId change from call to call; topicName is always "t", and the
        // keyword and time extras are empty strings.
        return open(SaleListActivity.class, new Intent().putExtra("logId", logId).putExtra("topicId", topicId)
                .putExtra("topicName", "t").putExtra("keywords", "").putExtra("timeType", "").putExtra("timeValue", ""));
    }

    /**
     * Joins detail ids in list order, each followed by a comma; 70003 then 70004 gives
     * "70003,70004,", so one string compare checks both content and order.
     */
    private static String ids(SaleListActivity a) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.list_data_honor.size(); i++) {
            b.append(a.list_data_honor.get(i).getDetailId()).append(',');
        }
        return b.toString();
    }

    /**
     * Positions count from 0 in the gv_search_param grid of the popup the list has open at the
     * time.
     */
    private static void pick(SaleListActivity a, int position) {
        ((GridView) a.popupWindow.getContentView().findViewById(R.id.gv_search_param)).performItemClick(null, position, position);
    }

    /** Adds a photo through the gallery (the photo picker stand-in returns a picture file). */
    static void addPhoto(SendRemarkActivity remark) throws Exception {
        // Opens the photo dialog and chooses the library; the gallery Intent started for result is
        // kept so the result can be delivered against it.
        remark.ivAddPhoto.performClick();
        remark.dialog.findViewById(com.valvanex.webviewlibrary.R.id.btn_photo_library).performClick();
        Intent gallery = shadowOf(remark).getNextStartedActivityForResult().intent;
        // nanoTime gives each call its own file name, so repeated calls add separate pictures.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/p" + System.nanoTime() + ".jpg");
        // The DCIM folder may not exist yet under the external storage directory.
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 30 JPEG at quality 90 gives the screen a picture it can decode; the
            // ShowPicAct check later relies on its width being above 0.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK with the file Uri, in answer to the gallery request.
        shadowOf(remark).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void ordersOfATopicArePagedFilteredSortedAndSent() throws Exception {
        // Under the lock, adds 60 copies of the third order with ids 80000 to 80059, so topic
        // 13060 has 62 orders and needs a second page.
        synchronized (server.state()) {
            JSONArray orders = server.state().getJSONObject("market").getJSONArray("orders");
            for (int i = 0; i < 60; i++) {
                JSONObject o = (JSONObject) orders.getJSONObject(2).clone();
                o.put("orderId", 80000 + i);
                orders.add(o);
            }
        }
        SaleListActivity a = list("521", "13060");
        // The first page shows 50 orders; the footer click loads the other 12, for 62 in all.
        await(() -> a.list_data_honor.size() == 50 && a.orderBean != null);
        a.lv1.mFooterView.performClick();
        await(() -> a.list_data_honor.size() == 62);
        // Removing the copies and then refreshing checks that a refresh replaces the list instead
        // of adding to it; only 70003 and 70004 remain.
        synchronized (server.state()) {
            server.state().getJSONObject("market").getJSONArray("orders").removeIf(o -> ((JSONObject) o).getLongValue("orderId") >= 80000);
        }
        a.lv1.mListViewListener.onRefresh();
        await(() -> "70003,70004,".equals(ids(a)));

        // The first sort option reverses the two orders, and iv_sort turns them back.
        a.tv_order.performClick();
        pick(a, 0);
        await(() -> "70004,70003,".equals(ids(a)));
        a.iv_sort.performClick();
        await(() -> "70003,70004,".equals(ids(a)));
        // The batch pop's second row leaves only 70003; the date grid's second value then empties
        // the list, and its first value brings 70003 back.
        a.rl_batch.performClick();
        ((ListView) a.topicPop.getContentView().findViewById(R.id.report_time_list)).performItemClick(null, 1, 1);
        await(() -> "70003,".equals(ids(a)));
        a.dateScreenPop.gvValue.performItemClick(null, 1, 1);
        await(() -> a.list_data_honor.isEmpty());
        a.dateScreenPop.gvValue.performItemClick(null, 0, 0);
        await(() -> "70003,".equals(ids(a)));

        // Row 0 is built through the adapter and clicked, which opens a page for result whose URL
        // names order 70003 and project 13060.
        a.hAdapter.getView(0, null, a.lv1).findViewById(R.id.rl_child_item).performClick();
        assertTrue(shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("url").contains("orderId=70003&projectId=13060"));

        // Select all with one order loaded, then the second button, sends that order to the picker
        // as billId with the remark flag set.
        a.rl_checkall.performClick();
        a.btn_two.performClick();
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(TurnNewToSendActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("70003", send.getStringExtra("billId"));
        assertTrue(send.getBooleanExtra("zpRemarkFlag", false));
    }

    @Test
    public void searchConditionsKeepTheirInputType() throws Exception {
        SaleListActivity a = list("521", "13060");
        await(() -> a.list_data_honor.size() == 2 && a.searchParamList.size() == 4);
        a.onClick(a.titleRight);
        a.searchPopupWindow.getContentView().findViewById(R.id.iv_delete).performClick();
        pick(a, 2);
        // The row built for the chosen parameter must accept decimal numbers; confirming 42.5 is
        // expected to leave only 70004.
        View row = a.sAdapter.getView(0, null, a.ll_search);
        EditText input = row.findViewById(R.id.edit_proportion);
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, input.getInputType());
        input.setText("42.5");
        a.searchPopupWindow.getContentView().findViewById(R.id.tv_sure).performClick();
        await(() -> "70004,".equals(ids(a)));
    }

    @Test
    public void aBatchActionWithNothingSelectedIsRefused() throws Exception {
        // Each row holds a log id, a topic id and the toast expected when the second button is
        // pressed with no order checked.
        String[][] cases = {{"521", "13060", "请选择要转派的清单"}, {"539", "3002", "请选择要处理的任务单"},
                {"544", "3002", "请选择要派的清单"}, {"548", "3004", "请选择要抢的任务单"}};
        for (String[] c : cases) {
            SaleListActivity a = list(c[0], c[1]);
            // The wait ensures orders are loaded and the button is showing, so the refusal comes
            // from the empty selection; no screen may start.
            await(() -> !a.list_data_honor.isEmpty() && a.btn_two.getVisibility() == View.VISIBLE);
            a.btn_two.performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void grabsKeepTheQuotaAndRevokesComeBack() throws Exception {
        // The marquee says topic 3004 allows 2 grabs, and 3 orders are listed, so selecting all of
        // them is refused as over the limit.
        SaleListActivity limited = list("548", "3004");
        await(() -> limited.list_data_honor.size() == 3);
        assertEquals("您在本项目可抢2单，已抢0单", limited.tvMarquee.getText().toString());
        limited.rl_checkall.performClick();
        limited.btn_two.performClick();
        assertEquals("您要抢的任务单数量已超过上限", ShadowToast.getTextOfLatestToast());

        // For topic 3003, grabbing all 3 empties the list, and order 70011 now has the asserted
        // state with user 1001.
        SaleListActivity near = list("526", "3003");
        await(() -> near.list_data_honor.size() == 3);
        near.rl_checkall.performClick();
        near.btn_two.performClick();
        await(() -> near.list_data_honor.isEmpty());
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("未联系", order(server, 70011).getString("state"));
        assertEquals(1001, order(server, 70011).getIntValue("userId"));
        near.titleLeft.performClick();
        // Leaving after a grab sets result code 102 for the screen that started the list.
        assertEquals(102, shadowOf(near).getResultCode());

        // Under log 539 the second button acts on the single order directly, with no picker, and
        // order 70008 takes the asserted state.
        SaleListActivity sent = list("539", "3002");
        await(() -> sent.list_data_honor.size() == 1);
        sent.rl_checkall.performClick();
        sent.btn_two.performClick();
        await(() -> sent.list_data_honor.isEmpty());
        assertEquals("未派发", order(server, 70008).getString("state"));
    }

    @Test
    public void dispatchPicksAPersonOfABranch() throws Exception {
        SaleListActivity a = list("544", "3002");
        await(() -> a.list_data_honor.size() == 2);
        a.rl_checkall.performClick();
        a.btn_two.performClick();
        TurnNewToSendActivity picker = next(a, TurnNewToSendActivity.class);
        await(() -> picker.list_data_1.size() == 1);
        // The branch row is built through the adapter and passed to the list's own item listener,
        // because the panel that fills is the one inside this row view.
        View branch = picker.adapter_linkman.getView(0, null, picker.lv_linkman_fenju);
        picker.lv_linkman_fenju.getOnItemClickListener().onItemClick(picker.lv_linkman_fenju, branch, 0, 0);
        ViewGroup panel = branch.findViewById(R.id.ll_fenju_item);
        await(() -> panel.getChildCount() == 2);
        panel.getChildAt(1).findViewById(R.id.ll_fenju_man).performClick();
        // Choosing the second person shows a confirm dialog, and its sure button finishes the
        // picker with code 1000.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.sure).performClick();
        await(picker::isFinishing);
        assertEquals(1000, shadowOf(picker).getResultCode());
        // Market.result passes the picker's result back to the list, which then empties; order
        // 70006 now has user 1002 and dispatcher 1001.
        Market.result(a, picker);
        await(() -> a.list_data_honor.isEmpty());
        assertEquals(1002, order(server, 70006).getIntValue("userId"));
        assertEquals(1001, order(server, 70006).getIntValue("dispatcherId"));
    }

    @Test
    public void aSearchedPersonGetsTheOrderWithARemarkAndPhotos() throws Exception {
        TurnNewToSendActivity picker = open(TurnNewToSendActivity.class, new Intent().putExtra("billId", "70003")
                .putExtra("zpRemarkFlag", true).putExtra("zpStyle", "1"));
        // A search action on the edit text opens the search screen, and its one match leads on to
        // the remark screen.
        picker.edt_search.setText("李");
        picker.edt_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TurnNewToSearchActivity search = next(picker, TurnNewToSearchActivity.class);
        await(() -> search.adapter != null && search.adapter.getCount() == 1);
        search.lv.performItemClick(null, 0, 0);
        SendRemarkActivity remark = next(search, SendRemarkActivity.class);
        assertEquals(View.VISIBLE, remark.llTakephotos.getVisibility());
        await(() -> remark.list_remark.size() == 2);
        // The second entry in the preset remark pop fills the notice text.
        remark.tv_remark.performClick();
        ((ListView) remark.topicPop.getContentView().findViewById(R.id.report_time_list)).performItemClick(null, 1, 1);
        assertEquals("非本区域客户", remark.edt_notice_info.getText().toString());

        // After three photos the add button is hidden; deleting the third photo shows it again.
        addPhoto(remark);
        addPhoto(remark);
        addPhoto(remark);
        assertEquals(View.GONE, remark.ivAddPhoto.getVisibility());
        remark.llPics.getChildAt(2).findViewById(R.id.vDel).performClick();
        assertEquals(View.VISIBLE, remark.ivAddPhoto.getVisibility());
        remark.llPics.getChildAt(0).findViewById(R.id.ivPic).performClick();
        ShowPicAct pic = next(remark, ShowPicAct.class);
        assertTrue(pic.bm.getWidth() > 0);

        // The submit asks for confirmation and finishes with 1000. Order 70003 then goes to user
        // 1002 with the remark and 2 images, since one of the 3 photos was deleted, and its upload
        // is flagged zp.
        remark.titleRight.performClick();
        Market.confirm("确定提交吗？");
        await(remark::isFinishing);
        assertEquals(1000, shadowOf(remark).getResultCode());
        JSONObject o = order(server, 70003);
        assertEquals(1002, o.getIntValue("userId"));
        assertEquals("待接单", o.getString("state"));
        assertEquals("非本区域客户", o.getJSONArray("remarks").getJSONObject(0).getString("remark"));
        assertEquals(2, o.getJSONArray("images").size());
        assertEquals("zp", server.state().getJSONObject("market").getJSONArray("uploads").getJSONObject(0).getString("zpOrHdFlag"));
    }

    @Test
    public void aClaimedOrderIsRedirectedWithARemarkAndAPhotoAndTheListsShowIt() throws Exception {
        // Claiming all orders of the first topic under log 520 leaves one of the two topics.
        SaleHomeActivity waiting = open(SaleHomeActivity.class, new Intent().putExtra("logId", "520").putExtra("title", "待接单"));
        await(() -> waiting.commissionTopic.size() == 2);
        waiting.mAdapter.getView(0, null, waiting.elv).findViewById(R.id.tv_get_all).performClick();
        Market.confirm("确定一键领取该活动的全部工单吗？");
        await(() -> waiting.commissionTopic.size() == 1);

        // Under log 528, the claimed topic shows its 3 orders, 70001 to 70003.
        SaleHomeActivity uncontacted = open(SaleHomeActivity.class, new Intent().putExtra("logId", "528").putExtra("title", "未联系"));
        await(() -> uncontacted.commissionTopic.size() == 1 && uncontacted.commissionTopic.get(0).getCount() == 3);
        uncontacted.elv.performItemClick(null, 1, 1);
        SaleListActivity orders = next(uncontacted, SaleListActivity.class);
        await(() -> "70001,70002,70003,".equals(ids(orders)));
        orders.rl_checkall.performClick();
        orders.btn_two.performClick();
        Intent send = shadowOf(orders).getNextStartedActivity();
        // No screen passes zpStyle; "1" is what shows the photo row of the remark screen.
        TurnNewToSendActivity picker = open(TurnNewToSendActivity.class, send.putExtra("zpStyle", "1"));
        await(() -> picker.list_data.size() == 1);
        picker.lv_usual.performItemClick(null, 0, 0);
        SendRemarkActivity remark = next(picker, SendRemarkActivity.class);
        remark.edt_notice_info.setText("客户在外地，请改约");
        addPhoto(remark);
        remark.titleRight.performClick();
        Market.confirm("确定提交吗？");
        await(remark::isFinishing);
        // Results go back one screen at a time, starting with the innermost: remark to picker,
        // picker to orders, then orders to the status screen after the list is left.
        Market.result(picker, remark);
        Market.result(orders, picker);
        await(() -> orders.list_data_honor.isEmpty());
        orders.titleLeft.performClick();
        Market.result(uncontacted, orders);
        await(() -> uncontacted.commissionTopic.isEmpty());

        // Each order from the batch ends with user 1002, the typed remark and the one photo.
        for (long id : new long[]{70001, 70002, 70003}) {
            JSONObject o = order(server, id);
            assertEquals(1002, o.getIntValue("userId"));
            assertEquals("待接单", o.getString("state"));
            assertEquals("客户在外地，请改约", o.getJSONArray("remarks").getJSONObject(0).getString("remark"));
            assertEquals(1, o.getJSONArray("images").size());
        }
    }
}
