/*
 * Covers FindActivity and FindDetailActivity. FindActivity searches companies when its "type"
 * extra is 1 and numbers when it is 2. Its results are paged and loaded asynchronously, and
 * tapping a result row either starts a further screen or shows a toast. FindDetailActivity loads a
 * customer page into its web view, sets its title from the page title, and handles back through
 * the web view's history. setUp enters one user with area "330106" and managerId 5003, and these
 * values appear in the requests and in the detail URL.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** Company and number search, opening a customer, and the customer page. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        AppTestSupport.https(server);
        Zqzs.reset();
        Zqzs.enter(AppTestSupport.ZQZS, "330106", 5003);
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /**
     * Only starts the search. Results arrive later, so every caller waits on the activity's lists
     * before asserting.
     */
    private FindActivity find(int type, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindActivity.class).putExtra("type", type);
        FindActivity find = Robolectric.buildActivity(FindActivity.class, intent).setup().get();
        find.editText.setText(text);
        find.search.performClick();
        return find;
    }

    /**
     * The toast shadow is cleared first, so the wait below only sees a toast raised by this tap
     * and not one left by an earlier step.
     */
    private String toastAfterOpening(FindActivity find, int row) throws InterruptedException {
        ShadowToast.reset();
        Zqzs.row(find.recyclerView, row).performClick();
        AppTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void companySearchPagesAndOpensCustomersInReach() throws Exception {
        // Appends ten companies after the server's own, each with an empty "crm" list. The first
        // page then holds 10 rows and the load-more brings the total to 15.
        synchronized (server.state()) {
            for (int i = 0; i < 10; i++) {
                server.state().getJSONArray("zqzsCompanies").add(JSONObject.parseObject("{\"ser_id\":\"V20" + i
                        + "\",\"ser_name\":\"杭州西湖分店" + i + "\",\"id_type_name\":\"他网客户\",\"latn_id\":70,\"areaId\":\"330106\",\"crm\":[]}"));
            }
        }
        FindActivity find = find(1, "杭州西湖");
        AppTestSupport.await(() -> find.addr.size() == 10);
        // The address line joins a city and a customer type with a hyphen.
        assertEquals("杭州市-本网客户", ((TextView) Zqzs.row(find.recyclerView, 0).findViewById(R.id.addr)).getText().toString());
        find.recyclerView.scrollBy(0, 100000);
        find.recyclerView.smoothScrollBy(0, 1);
        AppTestSupport.await(() -> find.addr.size() == 15);
        assertEquals("衢州市-他网客户", find.addr.get(14));

        // The first row carries one CRM id, so the detail intent gets crmSize "1" and that id. The
        // second row carries two, so it gets crmSize "2" together with a vipCard.
        Zqzs.row(find.recyclerView, 0).performClick();
        Intent one = Zqzs.next();
        assertEquals(FindDetailActivity.class.getName(), one.getComponent().getClassName());
        assertEquals("1", one.getStringExtra("crmSize"));
        assertEquals("CRM1001", one.getStringExtra("crmCustId"));
        Zqzs.row(find.recyclerView, 1).performClick();
        Intent two = Zqzs.next();
        assertEquals("2", two.getStringExtra("crmSize"));
        assertEquals("V1002", two.getStringExtra("vipCard"));

        // Rows 2 and 4 do not open a screen. Row 2 toasts that the feature is still in
        // development, and row 4 that no company information was found.
        assertEquals("开发中,敬请期待", toastAfterOpening(find, 2));
        assertEquals("未查询到该企业相关信息", toastAfterOpening(find, 4));
        // This search returns a single company outside the user's area, and opening it only toasts
        // that it is out of reach.
        FindActivity other = find(1, "上城");
        AppTestSupport.await(() -> other.addr.size() == 1);
        assertEquals("客户不在您的管辖范围内", toastAfterOpening(other, 0));
    }

    @Test
    public void numberSearchOpensTheNumbersPage() throws Exception {
        FindActivity find = find(2, "0571881");
        AppTestSupport.await(() -> find.accNbrList.size() == 3);
        assertEquals("欠费双向停机", ((TextView) Zqzs.row(find.recyclerView, 1).findViewById(R.id.stateName)).getText().toString());
        Zqzs.row(find.recyclerView, 0).performClick();
        Intent number = Zqzs.next();
        // The number screen is started with type 2 and the picked row's product type and number.
        assertEquals(2, number.getIntExtra("type", 0));
        assertEquals("1", number.getStringExtra("productType"));
        assertEquals("88100001", number.getStringExtra("accNbr97"));
        assertEquals("客户不在您的管辖范围内", toastAfterOpening(find, 2));
    }

    @Test
    public void customerPageTakesItsTitleAndGoesBackInHistory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindDetailActivity.class)
                .putExtra("custId", "C1001").putExtra("crmCustId", "CRM1001").putExtra("latnId", "71").putExtra("crmSize", "1");
        FindDetailActivity detail = Robolectric.buildActivity(FindDetailActivity.class, intent).setup().get();
        String url = shadowOf(detail.zqstWeb).getLastLoadedUrl();
        // The URL is built from the intent's ids and latnId, plus managerId 5003 from the entered
        // user.
        assertEquals("http://203.0.113.10:9090/custInfoApp/crmCustView/index?crmCustId=CRM1001&custId=C1001&latnId=71&managerId=5003", url);
        String html = Zqzs.fetch(url);
        // The title is cut out of the fetched page; 7 is the length of "<title>".
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        shadowOf(detail.zqstWeb).getWebChromeClient().onReceivedTitle(detail.zqstWeb, title);
        assertEquals("杭州西湖云计算有限公司", detail.titleText.getText().toString());
        // A "dict-h5" title is ignored and the previous title kept, while "isee-app" is replaced
        // by a fixed title.
        shadowOf(detail.zqstWeb).getWebChromeClient().onReceivedTitle(detail.zqstWeb, "dict-h5");
        assertEquals("杭州西湖云计算有限公司", detail.titleText.getText().toString());
        shadowOf(detail.zqstWeb).getWebChromeClient().onReceivedTitle(detail.zqstWeb, "isee-app");
        assertEquals("积分查询", detail.titleText.getText().toString());

        // With two history entries, the first back steps the web view back once and keeps the
        // screen open. The second back finds no earlier page and finishes the screen.
        shadowOf(detail.zqstWeb).pushEntryToHistory(url);
        shadowOf(detail.zqstWeb).pushEntryToHistory(url + "#more");
        detail.back.performClick();
        assertEquals(1, shadowOf(detail.zqstWeb).getGoBackInvocations());
        assertTrue(!detail.isFinishing());
        detail.back.performClick();
        assertTrue(detail.isFinishing());
    }
}
