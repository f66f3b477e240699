package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.example.myapplication.util.OkHttpHelper;
import com.hc.isee.home.activity.MainBarActivity;
import com.hc.isee.home.fragment.HomePageFragment;
import com.hc.isee.message.MessageHomeFragment;
import com.hc.isee.report.activity.ReportFormFragment;
import com.hc.isee.setting.fragment.SettingFragment;
import com.hc.isee.target.activity.TargetFragment;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.data.UserInfo;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;

import com.valvanex.fyh.httplibrary.OkHttpManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import app.account.UpgradePresenter;
import app.account.UserLoginCallback;
import standin.LoginRoutes;
import standin.StandInServer;
import standin.TlsTunnel;

/**
 * Starts the stand-in server for a Robolectric test and signs a seeded user in the way the app does.
 * <pre>
 *   server = AppTestSupport.start();                 // @Before: server up as proxy, no one signed in
 *   AppTestSupport.signIn(server, AppTestSupport.ADMIN);
 *   Robolectric.buildActivity(MainBarActivity.class).setup();
 *   AppTestSupport.await(() -> ...);                 // idles the main looper until network answers arrive
 *   AppTestSupport.stop(server);                     // @After
 * </pre>
 * Seeded users (stubs/server/src/standin/seed.json "users"; passwords in brackets):
 * ADMIN 13800000001 (Admin@2024; adminflg, sendSmsFlg, reports + index), USER 13800000002 (User@2024;
 * index only), ZQZS 13800000003 (Zqzs@2024; lastView 2, sdk), PQZ 13800000004 (Pqz@2024; pqzFlag 1).
 */
public final class AppTestSupport {
    public static final String ADMIN = "13800000001";
    public static final String USER = "13800000002";
    public static final String ZQZS = "13800000003";
    public static final String PQZ = "13800000004";

    private static TlsTunnel tunnel;

    private AppTestSupport() {
    }

    /**
     * The stand-in server on, as the app's proxy and RSA key; the User singleton signed out. Robolectric
     * gives each test new app folders but keeps statics, so FileProvider forgets an earlier test's folders,
     * and the app's HTTP client drops connections pooled to an earlier test's server. The main screen and
     * its tabs are singletons: cleared, so this test's main screen gets fresh ones (not an earlier test's).
     */
    public static StandInServer start() throws Exception {
        User.getInstance().reset();
        MainBarActivity.instance = null;
        HomePageFragment.instance = null;
        ReportFormFragment.instance = null;
        TargetFragment.instance = null;
        MessageHomeFragment.instance = null;
        SettingFragment.instance = null;
        OkHttpManager.getInstance().getOkHttpClient().connectionPool().evictAll();
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
        return StandInServer.start().useAsProxy();
    }

    /**
     * Also answers the app's https calls, through standin.TlsTunnel. As in a new app process, the app's
     * HTTP clients (isee's and the zqzs module's) are built again, with the tunnel's trust in force.
     */
    public static void https(StandInServer server) throws Exception {
        tunnel = TlsTunnel.open(server);
        Field client = OkHttpManager.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
        OkHttpHelper.client = new OkHttpClient();
    }

    /**
     * The app's requests still in flight answer first, in this test (not in the next test's setup); any
     * still hanging after about 5 s are cancelled.
     */
    public static void stop(StandInServer server) {
        try {
            settle();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        OkHttpManager.getInstance().getOkHttpClient().dispatcher().cancelAll();
        server.stop();
        if (tunnel != null) {
            try {
                tunnel.close();
            } catch (IOException ignored) {
                // already closed
            }
            tunnel = null;
        }
    }

    /**
     * Signs the seeded user with this mobile in: the server gives it a new session and its login answer
     * goes through the app's own login callback (User singleton, saved login in SettingsUtil).
     */
    public static UserInfo signIn(StandInServer server, String mobile) {
        String answer;
        synchronized (server.state()) {
            answer = LoginRoutes.signIn(server.state(), LoginRoutes.user(server.state(), mobile)).toJSONString();
        }
        Application app = RuntimeEnvironment.getApplication();
        new UserLoginCallback(new UpgradePresenter(), app).onSuccess(answer);
        return User.getInstance().getUserInfo();
    }

    /** Waits until no request of the app's HTTP client is in flight and its answers are delivered. */
    public static void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = OkHttpManager.getInstance().getOkHttpClient().dispatcher();
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    /** Runs the main looper until done (network answers arrive there), at most about 5 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
