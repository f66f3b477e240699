package com.example.myapplication;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.bean.UserInfo;
import com.example.myapplication.util.ActivityUtil;
import com.example.myapplication.util.OkHttpHelper;
import com.valvanex.baselib.util.MD5Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import testsupport.AppTestSupport;

/** What the zqzs tests share: the deep links into the module, and starting what the app starts. */
final class Zqzs {
    private Zqzs() {
    }

    /** A fresh module state (its singletons outlive a test). */
    static void reset() {
        UserInfo.setInstance(new UserInfo());
        ActivityUtil.activities.clear();
    }

    /** Every call of the module's HTTP client answered (its answer is then posted to the main looper). */
    static boolean answered() {
        Dispatcher calls = OkHttpHelper.client.dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
    }

    /** The module's user as an area choice leaves it (what AreaChooseActivity stores). */
    static void enter(String mobile, String areaId, int managerId) {
        UserInfo user = UserInfo.getInstance();
        user.setLoginName(mobile);
        user.setCompanyId(areaId);
        user.setMd5(key(mobile, areaId));
        user.setSession("s1");
        user.setUserId("1");
        user.setManagerId(managerId);
    }

    /** The homePage link as isee signs it (LoadActivity, HomePageFragment). */
    static Intent link(String host, String path, String mobile, String companyId, String md5key) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("schema://" + host + path + "?loginName=" + mobile
                + "&companyId=" + companyId + "&source=isee&md5key=" + md5key + "&session=s1&userId=1&saleNum=S1"));
    }

    static String key(String mobile, String companyId) {
        return MD5Util.getStr2Md5(mobile + companyId + "isee" + new SimpleDateFormat("yyyyMMdd").format(new Date())).toUpperCase();
    }

    /** Starts the activity the intent names, or that the manifest lets answer it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        assertNotNull(intent);
        Application app = RuntimeEnvironment.getApplication();
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            assertNotNull("nothing answers " + intent, info);
            name = info.activityInfo.name;
        }
        return (T) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
    }

    /** The next activity the app starts (from any thread), waited for. */
    static Intent next() throws InterruptedException {
        Intent[] next = new Intent[1];
        AppTestSupport.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The row at position of a list on screen, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A page as the web view would fetch it (through the stand-in proxy). */
    static String fetch(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}
