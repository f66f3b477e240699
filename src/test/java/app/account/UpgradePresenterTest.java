/*
 * Robolectric tests of UpgradePresenter, each against a StandInServer started before and stopped
 * after it, whose state holds the answers. A test seeds or reads that state, starts one presenter
 * call, then polls with await until the result appears in a recording view or in stored settings.
 * await drains the main looper between polls, so results posted there are delivered.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hc.isee.login.bean.VersionApk;
import com.valvanex.baselib.mvp.InterfaceBaseView;
import com.valvanex.baselib.util.SettingsUtil;
import com.valvanex.baseres.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UpgradePresenterTest {
    private StandInServer server;

    /**
     * Records the last success value, or the error text prefixed "error ", so a test can wait for
     * data to become non-null; an error also ends that wait and then fails the cast or the
     * asserts.
     */
    static class View implements InterfaceBaseView {
        Object data;

        @Override
        public void onSuccess(Object data) {
            this.data = data;
        }

        @Override
        public void onError(String message) {
            this.data = "error " + message;
        }

        @Override
        public void startProgressDialog() {
        }

        @Override
        public void stopProgressDialog() {
        }
    }

    @Before
    public void setUp() throws Exception {
        // A new server for each test; tearDown stops it.
        server = StandInServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 s; on timeout it returns quietly and the asserts
        // that follow report the failure.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void versionCheckAnswerReachesTheView() throws Exception {
        JSONObject v2 = JSONObject.parseObject("{\"type\":\"ANDROID\",\"code\":2,\"name\":\"1.1\",\"upgrade\":1,"
                + "\"upgradeUrl\":\"http://download.example:9090/iSee_1.1.apk\"}");
        JSONObject v3 = JSONObject.parseObject("{\"type\":\"ANDROID\",\"code\":3,\"name\":\"1.2\",\"upgrade\":0,"
                + "\"upgradeUrl\":\"http://download.example:9090/iSee_1.2.apk\"}");
        // Two newer versions are added; asked with current code 1, the presenter is expected to
        // return the highest, 3, yet with upgrade 1 although v3 itself has 0, so the flag does not
        // simply copy the newest entry.
        server.state().getJSONArray("appVersions").add(v2);
        server.state().getJSONArray("appVersions").add(v3);

        UpgradePresenter presenter = new UpgradePresenter();
        View view = new View();
        presenter.attachMvpView(view);
        presenter.checkVersion(RuntimeEnvironment.getApplication(), 1);
        await(() -> view.data != null);

        assertNotNull(view.data);
        VersionApk apk = (VersionApk) view.data;
        assertEquals(3, apk.getCode());
        assertEquals("1.2", apk.getName());
        assertEquals(1, apk.getUpgrade());
        assertEquals("http://download.example:9090/iSee_1.2.apk", apk.getUpgradeUrl());
    }

    @Test
    public void guidePagesReachTheViewInOrder() throws Exception {
        // Inserted first with sort 9 but expected last of four, so the pages reach the view
        // ordered by sort, three others already being on the server.
        server.state().getJSONArray("guidePages").add(0, JSONObject.parseObject(
                "{\"platform\":\"ANDROID\",\"sort\":9,\"url\":\"http://portal.example:9090/last.png\"}"));
        UpgradePresenter presenter = new UpgradePresenter();
        View view = new View();
        presenter.attachMvpView(view);
        presenter.requestSettings(RuntimeEnvironment.getApplication());
        await(() -> view.data != null);

        // The view receives the pages as JSON text, not as a list.
        JSONArray pages = JSONArray.parseArray((String) view.data);
        assertEquals(4, pages.size());
        assertEquals("http://portal.example:9090/last.png", pages.getJSONObject(3).getString("url"));
    }

    @Test
    public void configureIsStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new UpgradePresenter().loadConfigure(context, 1);
        // Waits on the stored value itself, since this call is given no view to report to.
        await(() -> "2024-01-15".equals(SettingsUtil.getVersiondate(context)));

        assertEquals("2024-01-15", SettingsUtil.getVersiondate(context));
        // The feedback URL is stored with its {session} part unfilled.
        assertTrue(SettingsUtil.getFeedbackurl(context).contains("session={session}"));
    }
}
