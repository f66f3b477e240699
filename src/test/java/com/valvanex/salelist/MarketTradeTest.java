/*
 * Drives the trade-order list and its process screen, the quick-entry web screen and its page
 * bridge, receipt photo upload, shake-to-grab and code login under Robolectric, against a server
 * started before every test. Each test opens a screen through the Market helpers, waits with await
 * until server answers reach the screen's fields, and follows each started screen with next. The
 * web-screen tests call the page bridge through js, which invokes the registered JavaScript
 * interface by reflection and then idles the main looper so posted UI work is done before the
 * checks. Results are checked both on the screens and in the server's JSON state.
 */
package com.valvanex.salelist;

import static com.valvanex.salelist.Market.await;
import static com.valvanex.salelist.Market.next;
import static com.valvanex.salelist.Market.open;
import static com.valvanex.salelist.Market.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import com.valvanex.salelist.activity.CodeLoginActivity;
import com.valvanex.salelist.activity.HDWebViewAct;
import com.valvanex.salelist.activity.HomeTransactionActivity;
import com.valvanex.salelist.activity.OrderHomeActivity;
import com.valvanex.salelist.activity.OrderProcessActivity;
import com.valvanex.salelist.activity.SaleOrderDetailActivity;
import com.valvanex.salelist.activity.SendRemarkActivity;
import com.valvanex.salelist.activity.ShakeActivity;
import com.valvanex.salelist.activity.ShakeListActivity;
import com.valvanex.salelist.activity.TurnNewToSendActivity;
import com.valvanex.salelist.activity.ZFWebViewAct;
import com.valvanex.salelist.fragment.OrderFragment;
import com.valvanex.salelist.zxing.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** Trade orders and their flow, the quick entries' web screen and bridge, receipts, shake, code login. */
@RunWith(RobolectricTestRunner.class)
public class MarketTradeTest {
    /**
     * Started in setUp and stopped in tearDown; tests read its state to see what the screens sent.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Market.start();
    }

    @After
    public void tearDown() {
        // The shake test sets this location property; clearing it after every test keeps it from
        // reaching later tests, even when that test fails part way.
        System.clearProperty("baidu.location");
        AppTestSupport.stop(server);
    }

    /** Calls a method of the page bridge the screen registered, as the page's script does. */
    private static void js(WebView web, String name, Object... args) throws Exception {
        // The web screen registers its bridge object under the name WebViewJavascriptBridge; the
        // shadow hands back that same object, so the test can call it as the page's script would.
        Object bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
        // Methods are matched by name alone, so args must fit every public method of that name;
        // getMethods also includes inherited public methods.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                // Without this, a public method of a class that is not public could not be invoked
                // reflectively from this package.
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        // Bridge methods may post their UI changes to the main thread; idling runs them so the
        // caller can assert straight after js returns.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void tradeOrdersOpenTheirFlowAndDetail() throws Exception {
        // Title and logId 530 select the trade-order list; the wait covers both the two orders and
        // the two right-hand filter entries, the second of which counts one order.
        OrderHomeActivity home = open(OrderHomeActivity.class, new Intent().putExtra("title", "受理单").putExtra("logId", "530"));
        await(() -> home.listData.size() == 2 && home.item_list.size() == 2);
        assertEquals(1, home.item_list.get(1).getTotal());
        // Filter entry 1 reloads the list with only its order, T2024050003; entry 0 then brings
        // back both orders.
        home.lv_right_btn.performItemClick(null, 1, 1);
        await(() -> home.listData.size() == 1 && "T2024050003".equals(home.listData.get(0).getTradeOrderNum()));
        home.lv_right_btn.performItemClick(null, 0, 0);
        await(() -> home.listData.size() == 2); // else its answer may come after the search's
        // The search runs on the keyboard's search action, not on typing, and narrows the list to
        // order T2024050001.
        home.edit_search.setText("陈一");
        home.edit_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> home.listData.size() == 1 && "T2024050001".equals(home.listData.get(0).getTradeOrderNum()));
        // Months are zero-based in the picker, so updateDate(2024, 4, 3) is 3 May and the field
        // shows 2024-05-03.
        home.tv_startDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestDialog();
        picker.updateDate(2024, 4, 3);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The dialog's button posts the date change; idling applies it to the text view.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("2024-05-03", home.tv_startDate.getText().toString());

        // Row 0 is built straight from the adapter and its detail link clicked; the detail screen
        // shows three key and value rows.
        home.hAdapter.getView(0, null, home.lv1).findViewById(R.id.tv_order_detial).performClick();
        SaleOrderDetailActivity detail = next(home, SaleOrderDetailActivity.class);
        assertEquals(3, detail.lvList.getChildCount());
        // List position 1 opens the order's process screen, which is ready once the code SG-88 is
        // shown and the pager has two pages.
        home.lv1.performItemClick(null, 1, 1);
        OrderProcessActivity flow = next(home, OrderProcessActivity.class);
        await(() -> "SG-88".equals(flow.tv_code_info.getText().toString()) && flow.viewPager.getAdapter().getCount() == 2);
        // The first pager page is taken from the adapter and attached by hand with commitNow so
        // its lifecycle runs and it loads its two steps.
        OrderFragment steps = (OrderFragment) ((androidx.fragment.app.FragmentPagerAdapter) flow.viewPager.getAdapter()).getItem(0);
        flow.getSupportFragmentManager().beginTransaction().add(steps, "steps").commitNow();
        await(() -> steps.list_data.size() == 2);

        // Pay starts a view intent whose address carries the order number and payType=sl; the wait
        // allows the start to come after a server answer.
        flow.tv_pay.performClick();
        Intent[] pay = new Intent[1];
        await(() -> (pay[0] = shadowOf(flow).getNextStartedActivity()) != null);
        assertEquals("http://pay.example:9090/webpay/payService.do?orderNo=T2024050001&payType=sl", pay[0].getDataString());
        // Cancel asks for confirmation; Market.confirm accepts the dialog with that message, then
        // both the toast and the first trade's server status show the cancel went through.
        flow.tv_cancle.performClick();
        Market.confirm("您确定要取消订单吗?");
        await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The state object is locked while read, since the server's thread may touch the same
        // JSON.
        synchronized (server.state()) {
            assertEquals("已取消", server.state().getJSONObject("market").getJSONArray("trades").getJSONObject(0).getString("status"));
        }
        // The back button hands RESULT_OK to the screen that opened it.
        flow.titleLeft.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(flow).getResultCode());
    }

    @Test
    public void thePickedStartDateFiltersTheTradeOrdersOnConfirm() throws Exception {
        OrderHomeActivity home = open(OrderHomeActivity.class, new Intent().putExtra("title", "受理单").putExtra("logId", "530"));
        await(() -> home.listData.size() == 2);
        // Picking 4 May (month 4 is May) and confirming with tv_sure reloads the list; only
        // T2024050002 remains.
        home.tv_startDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestDialog();
        picker.updateDate(2024, 4, 4);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        home.tv_sure.performClick();
        await(() -> home.listData.size() == 1);
        assertEquals(1, home.listData.size());
        assertEquals("T2024050002", home.listData.get(0).getTradeOrderNum());
    }

    @Test
    public void anOrderNotListingPayHidesThePayButton() throws Exception {
        OrderHomeActivity home = open(OrderHomeActivity.class, new Intent().putExtra("title", "受理单").putExtra("logId", "530"));
        await(() -> home.listData.size() == 2);
        // The search narrows the list to order T2024050002, whose process screen shows SJK-2,
        // keeps cancel visible and hides pay entirely (GONE).
        home.edit_search.setText("林二");
        home.edit_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> home.listData.size() == 1 && "T2024050002".equals(home.listData.get(0).getTradeOrderNum()));
        home.lv1.performItemClick(null, 1, 1);
        OrderProcessActivity flow = next(home, OrderProcessActivity.class);
        await(() -> "SJK-2".equals(flow.tv_code_info.getText().toString()));
        assertEquals(View.VISIBLE, flow.tv_cancle.getVisibility());
        assertEquals(View.GONE, flow.tv_pay.getVisibility());
    }

    @Test
    public void quickEntriesOpenTheWebScreenAndItsBridge() throws Exception {
        // Two quick entries load; entry 0 opens the web screen with its title URL-encoded at the
        // end of the address.
        HomeTransactionActivity quick = open(HomeTransactionActivity.class, new Intent());
        await(() -> quick.gv_list.size() == 2);
        quick.gv_home.performItemClick(null, 0, 0);
        ZFWebViewAct web = next(quick, ZFWebViewAct.class);
        assertTrue(web.url.endsWith("title=%E5%AE%BD%E5%B8%A6+%E6%96%B0%E8%A3%85"));
        // The right title button calls the page's mobileRight function through a javascript: URL.
        web.titleRight.performClick();
        assertEquals("javascript:mobileRight()", shadowOf(web.wv1).getLastLoadedUrl());
        // changeTitle sets the centre title; changeRightBtn with 0 then hides the right button as
        // INVISIBLE, so its space stays.
        js(web.wv1, "changeTitle", "新装");
        assertEquals("新装", web.titleCenter.getText().toString());
        js(web.wv1, "changeRightBtn", "", 0);
        assertEquals(View.INVISIBLE, web.titleRight.getVisibility());

        // scanImei starts the scanner; its result 8601 is shown in a dialog whose sure button
        // passes it to getNativeResult as JSON with id scan.
        js(web.wv1, "scanImei", "");
        Intent scan = shadowOf(web).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(web).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "8601"));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure).performClick();
        assertEquals("javascript:getNativeResult('{\"data\":{\"id\":\"scan\", \"data\":\"8601\"}}')", shadowOf(web.wv1).getLastLoadedUrl());

        // turnSend opens the picker of people to send to; choosing the only entry asks for a note,
        // and once Market.result returns the picker's result, the page gets getTurnSendResult with
        // user 1002 and the note.
        js(web.wv1, "turnSend", "");
        TurnNewToSendActivity picker = next(web, TurnNewToSendActivity.class);
        await(() -> picker.list_data.size() == 1);
        picker.lv_usual.performItemClick(null, 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) confirm.findViewById(R.id.edt_notice_info)).setText("请跟进");
        confirm.findViewById(R.id.sure).performClick();
        Market.result(web, picker);
        assertEquals("javascript:getTurnSendResult('{\"data\":{\"userId\":\"1002\", \"remark\":\"请跟进\"}}')",
                shadowOf(web.wv1).getLastLoadedUrl());

        // A link whose tradeOrderNum holds a JSON array of key and value pairs opens the detail
        // screen with one row per pair, and the web screen finishes.
        shadowOf(web.wv1).getWebViewClient().shouldOverrideUrlLoading(web.wv1, "http://x.example/detail?tradeOrderNum=[{\"k\":\"订单号\",\"v\":\"T1\"}]");
        SaleOrderDetailActivity detail = next(web, SaleOrderDetailActivity.class);
        assertEquals(1, detail.lvList.getChildCount());
        assertTrue(detail.lvList.getChildAt(0).findViewById(R.id.tvKey).isShown()); // the 订单号 row shows
        assertTrue(web.isFinishing());
    }

    @Test
    public void aWebEntryOtherThan514IgnoresTheRightButtonCall() throws Exception {
        HomeTransactionActivity quick = open(HomeTransactionActivity.class, new Intent());
        await(() -> quick.gv_list.size() == 2);
        // Entry 1 carries logId 515; changeRightBtn with 1 is sent to it, after which changeTitle
        // still applies and the screen has not finished.
        quick.gv_home.performItemClick(null, 1, 1);
        ZFWebViewAct web = next(quick, ZFWebViewAct.class);
        assertEquals("515", web.logId);
        js(web.wv1, "changeRightBtn", "", 1);
        js(web.wv1, "changeTitle", "号卡");
        assertEquals("号卡", web.titleCenter.getText().toString());
        assertFalse(web.isFinishing());
    }

    @Test
    public void aReceiptPageUploadsItsPhotos() throws Exception {
        // Opens the receipt page for bill 70004 at the given address.
        HDWebViewAct hd = open(HDWebViewAct.class, new Intent().putExtra("url", "http://x.example/hd").putExtra("billId", "70004")
                .putExtra("title", "回单"));
        // hdImageUpload opens the photo screen; one photo added and submitted after confirmation
        // is uploaded, then the photo screen finishes.
        js(hd.wv1, "hdImageUpload", "");
        SendRemarkActivity photos = next(hd, SendRemarkActivity.class);
        MarketOrdersTest.addPhoto(photos);
        photos.titleRight.performClick();
        Market.confirm("确定提交吗？");
        await(photos::isFinishing);
        // Passing the photo screen's result back makes the page receive getHdImageUploadResult
        // with code 200, and order 70004 on the server now has one image.
        Market.result(hd, photos);
        assertTrue(shadowOf(hd.wv1).getLastLoadedUrl().startsWith("javascript:getHdImageUploadResult('{\"data\":{\"code\":200,"));
        assertEquals(1, order(server, 70004).getJSONArray("images").size());
        // getAppointDataSuccess asks which page to go to; accepting gives the receipt screen
        // result code 1037.
        js(hd.wv1, "getAppointDataSuccess", "");
        Market.confirm("请选择跳转页面");
        assertEquals(1037, shadowOf(hd).getResultCode());
    }

    @Test
    public void aShakeListsTheNearbyOrdersToGrab() throws Exception {
        // Fixes the position the screen reads; tearDown clears it.
        System.setProperty("baidu.location", "39.915,116.404");
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ActivityController<ShakeActivity> controller = Robolectric.buildActivity(ShakeActivity.class).create();
        ShakeActivity shake = controller.get();
        // The accelerometer is added after create and before start, so it exists for the rest of
        // the lifecycle.
        shadowOf(shake.sensorManager).addSensor(accelerometer);
        controller.start().resume().visible();
        // The shake is sent only after the position is known.
        await(() -> shake.located);
        // One reading of 30 on the x axis is enough here to start the list of nearby orders.
        shadowOf(shake.sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{30, 0, 0}).setTimestamp(1).build());
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(shake).getNextStartedActivity()) != null);
        // The started intent is opened directly; checking all and pressing btn_two grabs the two
        // orders, and order 70010 then belongs to user 1001.
        ShakeListActivity list = open(ShakeListActivity.class, started[0]);
        assertEquals(2, list.list_data_honor.size());
        list.rl_checkall.performClick();
        list.btn_two.performClick();
        await(list::isFinishing);
        assertEquals(1001, order(server, 70010).getIntValue("userId"));
    }

    @Test
    public void aScannedCodeIsBoundOnConfirm() throws Exception {
        // Confirming the scanned code qr-77 makes the server map it to the signed-in user 1001
        // under market.codes.
        CodeLoginActivity login = open(CodeLoginActivity.class, new Intent().putExtra("code", "qr-77"));
        login.tv_sure.performClick();
        await(() -> server.state().getJSONObject("market").containsKey("codes"));
        assertEquals(1001, server.state().getJSONObject("market").getJSONObject("codes").getIntValue("qr-77"));
    }
}
