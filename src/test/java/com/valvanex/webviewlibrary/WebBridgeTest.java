/*
 * Tests BaseWebViewActivity and its JavaScript bridge under Robolectric against a server started
 * for each test. setUp clears FileProvider's cached roots and the WebManager singleton, signs in,
 * and copies the user's name, mobile, id, session and token into WebManager, so every page opens
 * with that account. open starts a page through WebManager.openWebview from a blank host and
 * builds the activity from the intent it started; iSee hands the bridge a JSON message naming a
 * callback and its data; lastLoaded reads the last URL loaded into the inner WebView, which is
 * where javascript: calls back to the page show up. Many tests then wait on the server's JSON
 * state or on the next started activity.
 */
package com.valvanex.webviewlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baseres.data.User;
import com.valvanex.mscailibrary.MscailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import testsupport.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /**
     * Started in setUp and stopped in tearDown; tests read its JSON state.
     */
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots across tests, while each test has its own storage directories
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Dropping the instance makes getInstance build a new manager, so settings such as
        // setApp(true) or a title from an earlier test are not carried over.
        WebManager.myWebManager = null;
        server = AppTestSupport.start();
        // After sign-in, User.getInstance holds the ADMIN account that the lines below copy from.
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        User user = User.getInstance();
        // as LoadActivity does after sign-in: the water mark's name and mobile
        WebManager.getInstance().setUserName(user.getUserName());
        WebManager.getInstance().setMobile(user.getUserMobile());
        // as ApkOperatorManager.openH5 does: the page's credentials
        WebManager.getInstance().setUserId(user.getUserId() + "");
        WebManager.getInstance().setSession(user.getSession());
        WebManager.getInstance().setToken(user.getLoginToken());
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /** Opens url the way WebManager.openWebview does and shows the started BaseWebViewActivity. */
    static BaseWebViewActivity open(String url, String title) {
        // A plain activity is enough as the host because openWebview only needs an activity to
        // start from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebManager.getInstance().setTitle(title);
        WebManager.getInstance().openWebview(host, url, "#1B82D1", "");
        // openWebview starts the page for a result with request code REQ_WEB.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Configs.REQ_WEB, started.requestCode);
        // The same start is also kept in the plain started list; reading it here keeps it from
        // showing up in later checks on the host.
        shadowOf(host).getNextStartedActivity();
        // setup runs create, start, resume and visible; idling then runs the posted load so the
        // page address and title are set before returning.
        BaseWebViewActivity activity = Robolectric.buildActivity(BaseWebViewActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void iSee(BaseWebViewActivity activity, String callback, String data) {
        // data is put into the message as raw text, so it must itself be JSON, for example
        // {"title":"x"}.
        activity.webFragment.androidJavaScript.iSee("{\"callback\":\"" + callback + "\",\"data\":" + data + "}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastLoaded(BaseWebViewActivity activity) {
        // The fragment's view wraps the real WebView as its first child; its shadow records every
        // loaded URL, javascript: calls included.
        android.webkit.WebView inner = (android.webkit.WebView) activity.webFragment.getWebView().getChildAt(0);
        return shadowOf(inner).getLastLoadedUrl();
    }

    @Test
    public void openWebviewShowsThePageWithTitleCloseButtonColourAndWaterMark() {
        BaseWebViewActivity activity = open("http://portal.example:9090/h5/#/work", "我的工作台");

        // The title comes from setTitle, and the close button is shown.
        assertEquals("我的工作台", activity.titleCenter.getText().toString());
        assertEquals(View.VISIBLE, activity.titleLeftAnother.getVisibility());
        assertEquals("http://portal.example:9090/h5/#/work", lastLoaded(activity));
        TextView mark = activity.findViewById(R.id.tvName1);
        // The water mark starts with the user's name and mobile from setUp, each followed by a
        // line break.
        assertTrue(mark.getText().toString().startsWith("张管理\n13800000001\n"));
        // The header takes the colour passed to openWebview.
        assertEquals(Color.parseColor("#1B82D1"), ((ColorDrawable) activity.titleBarHeader.getBackground()).getColor());

        // the close button ends the page
        activity.titleLeftAnother.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void headerCallbacksSetTitleBackButtonAndRightButton() {
        BaseWebViewActivity activity = open("http://portal.example:9090/h5/#/a", "");

        iSee(activity, "setTitle", "{\"title\":\"客户详情\"}");
        assertEquals("客户详情", activity.titleCenter.getText().toString());

        // showBackButton with type "0" hides the back button as INVISIBLE.
        iSee(activity, "showBackButton", "{\"type\":\"0\"}");
        assertEquals(View.INVISIBLE, activity.titleLeft.getVisibility());

        // headMoreText puts text on the right button and binds it to a page function, called as
        // javascript:onFilter().
        iSee(activity, "headMoreText", "{\"title\":\"筛选\",\"method\":\"onFilter\"}");
        assertEquals("筛选", activity.titleRightAnother.getText().toString());
        assertEquals(View.VISIBLE, activity.titleRightAnother.getVisibility());
        activity.titleRightAnother.performClick();
        assertEquals("javascript:onFilter()", lastLoaded(activity));

        // With headMoreMsg the title is an image address, so the button shows no text yet still
        // calls onMore.
        iSee(activity, "headMoreMsg", "{\"title\":\"http://portal.example:9090/mcs/file/photo.png\",\"method\":\"onMore\"}");
        assertEquals("", activity.titleRightAnother.getText().toString());
        activity.titleRightAnother.performClick();
        assertEquals("javascript:onMore()", lastLoaded(activity));

        // a registered back method is called once instead of leaving the page
        iSee(activity, "goBack", "{\"method\":\"closeDialog\"}");
        activity.titleLeft.performClick();
        assertEquals("javascript:closeDialog()", lastLoaded(activity));
        // a new page forgets the old one's back method and right button
        iSee(activity, "goBack", "{\"method\":\"closeDialog\"}");
        iSee(activity, "pageStart", "{}");
        assertEquals("", activity.titleRightAnother.getText().toString());
        activity.titleLeft.performClick();
        assertTrue(activity.isFinishing());
        // With no back method left, back finishes the page with result code 10086.
        assertEquals(10086, shadowOf(activity).getResultCode());
    }

    @Test
    public void backKeyInAnAppPageExitsOnlyOnASecondPress() {
        // With the app flag set, the first back press only shows a toast and the second finishes
        // the page.
        WebManager.getInstance().setApp(true);
        BaseWebViewActivity activity = open("http://portal.example:9090/h5/#/home", "");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushNoticeLinkOpensItsPageAndMarksTheNoticeRead() throws Exception {
        // A push link carries JSON in its custom parameter: the page address and a notice id.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class).setData(Uri.parse(
                "isee://notice?custom={\"url\":\"http://portal.example:9090/h5/notice/9001\",\"noticeId\":\"9001\"}"));
        BaseWebViewActivity activity = Robolectric.buildActivity(BaseWebViewActivity.class, link).setup().get();
        assertEquals("http://portal.example:9090/h5/notice/9001", lastLoaded(activity));
        // readBy is the server's own array; it is polled under the state lock until the server has
        // added user 1001.
        JSONArray readBy = server.state().getJSONArray("homeNotices").getJSONObject(0).getJSONArray("readBy");
        AppTestSupport.await(() -> {
            synchronized (server.state()) {
                return !readBy.isEmpty();
            }
        });
        assertEquals("[1001]", readBy.toJSONString());

        // a message's push link marks that message read
        JSONObject message = server.state().getJSONArray("messages").getJSONObject(1);
        assertEquals(false, message.getBooleanValue("read"));
        // This link's address is the notice route with id 502, and it marks the second messages
        // entry read instead of a home notice.
        Robolectric.buildActivity(BaseWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class)
                .setData(Uri.parse("isee://notice?custom={\"url\":\"http://portal.example:9090/h5/#/notice?id=502\",\"noticeId\":\"502\"}"))).setup();
        AppTestSupport.await(() -> {
            synchronized (server.state()) {
                return message.getBooleanValue("read");
            }
        });
        assertTrue(message.getBooleanValue("read"));
    }

    @Test
    public void webClientDialsTelLinksOpensServerFilesAndSwallowsJsonLinks() {
        BaseWebViewActivity activity = open("http://portal.example:9090/h5/#/a", "");
        android.webkit.WebView inner = (android.webkit.WebView) activity.webFragment.getWebView().getChildAt(0);
        WebViewClient client = shadowOf(inner).getWebViewClient();

        // tel: links are taken over and dialled with ACTION_DIAL, openFile links on the server go
        // to an outside viewer, json: links are swallowed, and other http links stay in the page
        // (false).
        assertTrue(client.shouldOverrideUrlLoading(inner, "tel:13900001111"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001111", dial.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(inner, "http://portal.example:9090/mcs/pcPro/openFile?id=3"));
        assertEquals("http://portal.example:9090/mcs/pcPro/openFile?id=3", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(inner, "json:{\"a\":1}"));
        assertTrue(!client.shouldOverrideUrlLoading(inner, "http://portal.example:9090/h5/#/b"));

        // pages of the old portal are titled 翼览; a page start shows the back button again
        activity.titleLeft.setVisibility(View.INVISIBLE);
        // Idling after start and finish applies the posted title and back-button changes before
        // they are checked.
        client.onPageStarted(inner, "http://203.0.113.10/portal/index.html", null);
        client.onPageFinished(inner, "http://203.0.113.10/portal/index.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.titleLeft.getVisibility());
        assertEquals("翼览", activity.titleCenter.getText().toString());
        // a page name that is not a web address is one of the app's own pages
        activity.webFragment.loadUrl("help/index.html");
        // A name without a scheme is read from the app's assets folder.
        assertEquals("file:///android_asset/help/index.html", lastLoaded(activity));
    }

    @Test
    public void windowCallbacksOpenChildPagesAndReturnTheirResults() {
        BaseWebViewActivity parent = open("http://portal.example:9090/h5/#/list", "");

        // openNewWindow starts another page with the url extra, not for a result.
        iSee(parent, "openNewWindow", "{\"url\":\"http://portal.example:9090/h5/#/detail\"}");
        Intent window = shadowOf(parent).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), window.getComponent().getClassName());
        assertEquals("http://portal.example:9090/h5/#/detail", window.getStringExtra("url"));

        // a child opened for a result hands its JS call back to the parent page
        iSee(parent, "openCloseWindow", "{\"url\":\"http://portal.example:9090/h5/#/pick\"}");
        // openCloseWindow starts the child for result 102; the plain copy of the start is drained.
        ShadowActivity.IntentForResult forResult = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(102, forResult.requestCode);
        shadowOf(parent).getNextStartedActivity();
        BaseWebViewActivity child = Robolectric.buildActivity(BaseWebViewActivity.class, forResult.intent).setup().get();
        // openCallBack finishes the child with RESULT_OK and a result intent; passed to the
        // parent, that result becomes javascript:onPicked(7), with the title put in unquoted.
        iSee(child, "openCallBack", "{\"method\":\"onPicked\",\"title\":\"7\"}");
        assertTrue(child.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());
        shadowOf(parent).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onPicked(7)", lastLoaded(parent));

        BaseWebViewActivity orders = open("http://portal.example:9090/h5/#/order", "");
        // goBackIsee just finishes; gobackOrderlist sets result code 102 and gobackHome sets 1037,
        // both finishing.
        iSee(orders, "goBackIsee", "{}");
        assertTrue(orders.isFinishing());
        orders = open("http://portal.example:9090/h5/#/order", "");
        iSee(orders, "gobackOrderlist", "{}");
        assertEquals(102, shadowOf(orders).getResultCode());
        BaseWebViewActivity home = open("http://portal.example:9090/h5/#/order", "");
        iSee(home, "gobackHome", "{}");
        assertEquals(1037, shadowOf(home).getResultCode());
        assertTrue(orders.isFinishing() && home.isFinishing());
    }

    @Test
    public void loginOutSignsOutToTheLoginScreenAndScanCodeOpensTheScanner() {
        BaseWebViewActivity activity = open("http://portal.example:9090/h5/#/a", "");

        // scanCode starts the scanner screen, named by class name.
        iSee(activity, "scanCode", "{}");
        assertEquals("com.hc.isee.zxing.android.CaptureActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // loginOut opens the login screen with type 2 in a new, cleared task and finishes the
        // page.
        iSee(activity, "loginOut", "{}");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.hc.isee.login.activity.LoginMsgActivity", login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("type", 0));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appCallbacksOpenOldViewSmsAndOfferTheMissingApp() {
        BaseWebViewActivity activity = open("http://portal.example:9090/h5/#/a", "");

        // openOldSystemView opens the older web screen with the title and the type read as the
        // integer reportId 12.
        iSee(activity, "openOldSystemView", "{\"url\":\"report/view.html\",\"title\":\"日报\",\"type\":\"12\"}");
        Intent old = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valvanex.isee.firstviewlibrary.activity.WebviewActivity", old.getComponent().getClassName());
        assertEquals("日报", old.getStringExtra("title"));
        assertEquals(12, old.getIntExtra("reportId", 0));

        // sendMsg takes the number from method and the text from title, giving a smsto: intent
        // with sms_body.
        iSee(activity, "sendMsg", "{\"method\":\"13900001111\",\"title\":\"您好\"}");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:13900001111", sms.getDataString());
        assertEquals("您好", sms.getStringExtra("sms_body"));

        // 艺问 is not installed: the dialog offers its download page
        shadowOf(activity.getApplication()).checkActivities(true);
        iSee(activity, "openAPP", "{\"title\":\"2\"}");
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.alert_cancel).getVisibility());
        // Cancel closes the dialog and starts nothing.
        dialog.findViewById(R.id.alert_cancel).performClick();
        assertTrue(!dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        iSee(activity, "openAPP", "{\"title\":\"2\"}");
        // Checking is turned off again so confirming can start the download page.
        shadowOf(activity.getApplication()).checkActivities(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        assertEquals("http://appstore.example:9090/install/AppStoreFrontier/index20.html",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void getCallLogsTheCallAfterThePermissionIsGrantedThenDials() throws Exception {
        BaseWebViewActivity activity = open("http://portal.example:9090/h5/#/a", "");

        // getCall takes the number from title and the document from path; it first asks for
        // CALL_PHONE with request code 1002.
        iSee(activity, "getCall", "{\"title\":\"13900001111\",\"path\":\"DOC-9\"}");
        assertEquals(1002, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Clears anything started before the grant, so the wait below sees only the dial.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant result is passed in by calling onRequestPermissionsResult directly.
        activity.onRequestPermissionsResult(1002, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        AppTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The dialled number is the phone number after a fixed prefix, and the server has logged
        // the call with document DOC-9 for user 1001.
        assertEquals("tel:55501000013900001111", shadowOf(activity).getNextStartedActivity().getDataString());
        JSONObject log = server.state().getJSONArray("callLogs").getJSONObject(0);
        assertEquals("DOC-9", log.getString("documentId"));
        assertEquals(1001, log.getIntValue("userId"));
    }

    @Test
    public void openImageUploadsThePickedPhotoAndHandsTheAnswerToThePage() throws Exception {
        BaseWebViewActivity activity = open("http://portal.example:9090/h5/#/a", "");
        // A 4 by 4 JPEG in the cache folder is used as the picked picture.
        File photo = new File(activity.getCacheDir(), "shop.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // type 3, called on the bridge's own thread as the web view does: the choice dialog; its album button opens the picker
        Thread bridge = new Thread(() -> activity.webFragment.androidJavaScript.iSee("{\"callback\":\"openImage\",\"data\":{\"type\":\"3\","
                + "\"title\":\"pic\",\"method\":\"onUploaded\",\"url\":\"http://portal.example:9090/mcs/hmarketapp/uploadAppImageFiles\","
                + "\"params\":{\"orderId\":\"O-5\",\"type\":\"shop\"}}}"));
        bridge.start();
        // join makes the bridge call finish before the main looper is idled, which then shows the
        // choice dialog.
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        // The album button starts ACTION_GET_CONTENT for a result; the answer is the photo file's
        // Uri.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_library).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The upload runs in the background; wait until the page's onUploaded is called with the
        // server's file address.
        AppTestSupport.await(() -> lastLoaded(activity).startsWith("javascript:onUploaded"));
        assertEquals("javascript:onUploaded('http://portal.example:9090/mcs/upload/shop.jpg')", lastLoaded(activity));
        // The server recorded the title as the field name and the params as form values.
        JSONObject upload = server.state().getJSONArray("uploads").getJSONObject(0);
        assertEquals("pic", upload.getString("field"));
        assertEquals("O-5", upload.getString("orderId"));
        assertEquals("shop", upload.getString("type"));
    }

    @Test
    public void openFileDownloadsOnceThenOpensTheSavedFile() throws Exception {
        BaseWebViewActivity activity = open("http://portal.example:9090/h5/#/a", "");
        // Storage permission lets the download be saved.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String url = "http://portal.example:9090/mcs/file/guide.pdf";

        iSee(activity, "openFile", "{\"url\":\"" + url + "\"}");
        // The download finishes in the background, then the file opens with ACTION_VIEW and type
        // application/pdf, saved under FileUtil.getFilePath.
        AppTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue(new File(FileUtil.getFilePath(activity) + "guide.pdf").isFile());

        // already on the device: opened without a download
        server.state().getJSONObject("webFiles").remove("guide.pdf");
        iSee(activity, "openFile", "{\"url\":\"" + url + "\"}");
        assertEquals(view.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // a picture is saved for the gallery instead
        iSee(activity, "openFile", "{\"url\":\"http://portal.example:9090/mcs/file/photo.png\"}");
        // The toast comes after the background save.
        AppTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openVoiceSendsTheSpokenTextForAnalysisAndFillsThePage() throws Exception {
        BaseWebViewActivity activity = open("http://portal.example:9090/h5/#/a", "");
        // Voice input needs the microphone permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // Type 1 shows the voice fragment tagged dialog; its child at index 1 sends the typed
        // text.
        iSee(activity, "openVoice", "{\"type\":\"1\",\"method\":\"fillCustomer(&&)\",\"data\":\"\"}");
        MscailFragment voice = (MscailFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        voice.editText.setText("客户王五，电话13912345678");
        ((ViewGroup) voice.getView()).getChildAt(1).performClick();

        // The text is sent to the server for analysis; the result dialog lists each field and
        // value followed by \r\n.
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_content)).length() > 0);
        Dialog result = ShadowDialog.getLatestDialog();
        String shown = ((TextView) result.findViewById(R.id.alert_content)).getText().toString();
        assertTrue(shown.contains("客户王五电话\r\n") && shown.contains("13912345678\r\n"));
        // Confirming replaces && in fillCustomer(&&) with the JSON object, which holds custPhone
        // 13912345678.
        result.findViewById(R.id.alert_confirm).performClick();
        assertTrue(lastLoaded(activity).startsWith("javascript:fillCustomer({")
                && lastLoaded(activity).contains("\"custPhone\":\"13912345678\""));
    }

    @Test
    public void mapLocationHandsThePositionToThePageOnce() throws Exception {
        BaseWebViewActivity activity = open("http://portal.example:9090/h5/#/a", "");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Fixes the position the location call reports, 30.27 and 120.15.
        System.setProperty("baidu.location", "30.27,120.15");
        AndroidJavaScript js = activity.webFragment.androidJavaScript;
        InterfaceJavaScript toPage = js.interfaceJavaScript;
        List<String> calls = new ArrayList<>();
        // Wraps the page callback to count calls while still passing each one on; one call shows
        // the position is handed over once.
        js.setInterfaceJavaScript((result, what) -> {
            calls.add(result);
            toPage.callBack(result, what);
        });
        try {
            iSee(activity, "mapLocation", "{\"method\":\"onLocated\"}");
            assertEquals("javascript:onLocated('{\"longitude\":120.15,\"latitude\":30.27}')", lastLoaded(activity));
            assertEquals(1, calls.size());
        } finally {
            // Cleared in finally so the property cannot reach later tests.
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void showLoadAndHideLoadToggleTheProgressDialog() {
        BaseWebViewActivity activity = open("http://portal.example:9090/h5/#/a", "");
        // showLoad shows progressDialog; hideLoad dismisses it and sets the field to null.
        iSee(activity, "showLoad", "{}");
        assertTrue(activity.progressDialog.isShowing());
        iSee(activity, "hideLoad", "{}");
        assertEquals(null, activity.progressDialog);
    }

    @Test
    public void getCallThatCannotLogTheCallShowsFailureAndDoesNotDial() throws Exception {
        BaseWebViewActivity activity = open("http://portal.example:9090/h5/#/a", "");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        String proxyPort = System.getProperty("http.proxyPort");
        // Pointing the proxy port at 1 makes the call-log request fail; the old value is put back
        // in finally.
        System.setProperty("http.proxyPort", "1");
        try {
            iSee(activity, "getCall", "{\"title\":\"13900001111\",\"path\":\"DOC-9\"}");
            AppTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        } finally {
            System.setProperty("http.proxyPort", proxyPort);
        }
        // When logging fails the page shows a failure toast and nothing is dialled.
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openImageTakesAPhotoWithTheCameraAndUploadsIt() throws Exception {
        BaseWebViewActivity activity = open("http://portal.example:9090/h5/#/a", "");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Type 1 with the camera allowed starts ACTION_IMAGE_CAPTURE for result 101; with method
        // empty the answer goes to imageRs.
        iSee(activity, "openImage", "{\"type\":\"1\",\"title\":\"pic\",\"count\":\"1\",\"method\":\"\","
                + "\"url\":\"http://portal.example:9090/mcs/hmarketapp/uploadAppImageFiles\"}");
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(101, camera.requestCode);

        // the camera writes the photo where it was told
        AndroidJavaScript js = activity.webFragment.androidJavaScript;
        // The camera would write to mFilePath plus picName; the test writes that file itself
        // before returning RESULT_OK with an empty intent.
        try (FileOutputStream out = new FileOutputStream(js.mFilePath + js.picName)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        AppTestSupport.await(() -> lastLoaded(activity).startsWith("javascript:imageRs"));
        assertEquals("javascript:imageRs('http://portal.example:9090/mcs/upload/" + js.picName + "')", lastLoaded(activity));
    }

    @Test
    public void voiceInputOfTypeZeroPutsTheTextStraightIntoThePage() {
        BaseWebViewActivity activity = open("http://portal.example:9090/h5/#/a", "");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Type 0 fills the editor with data; on send the text replaces && in onText('&&'), so the
        // page gets onText('明天回访') and the fragment is removed.
        iSee(activity, "openVoice", "{\"type\":\"0\",\"method\":\"onText('&&')\",\"data\":\"备注\"}");
        MscailFragment voice = (MscailFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("备注", voice.editText.getText().toString());
        voice.editText.setText("明天回访");
        ((ViewGroup) voice.getView()).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onText('明天回访')", lastLoaded(activity));
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
