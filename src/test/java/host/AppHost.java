/*
 * Runs the app under Robolectric as a timed session and prints what it shows. run starts the
 * server, can seed a saved login, launches the start screen, and then loops until time is up. Each
 * pass idles the main looper, builds every activity the app has started through show, prints each
 * newly showing dialog, and, with host.login set, acts as the user through playUser. show and the
 * loop share screens, whose last entry counts as the top screen, and lastTexts, which lets the
 * final report say whether that screen's text changed. texts and collect flatten a view tree into
 * one line.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hc.isee.login.activity.LoginMsgActivity;
import com.hc.isee.login.activity.StartActivity;
import com.hc.isee.login.activity.WelcomeActivity;
import com.valvanex.baselib.util.SettingsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import testsupport.AppTestSupport;

/**
 * The app's host, run by the README's start command (not a test):
 * {@code mvn -B -ntp -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false}.
 * Starts the stand-in server (proxy and RSA key settings), launches StartActivity as the launcher does,
 * runs the main looper, starts every activity the app starts and prints each screen (class, visible
 * texts, dialogs). It allows the phone-state permission when asked. Settings (system properties):
 * -Dhost.saved=&lt;seeded mobile&gt; starts with that user's saved login from an earlier run;
 * -Dhost.login=&lt;seeded mobile&gt; plays the user: swipes through the guide and signs in by SMS
 * with the code the server issued; -Dhost.seconds=N how long to run (default 20).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity show has built, in order. Entries are never removed, so a finished screen
     * stays last until another is shown.
     */
    private final List<Activity> screens = new ArrayList<>();
    private StandInServer server;
    /**
     * Kept because ShadowDialog.getLatestDialog returns the same dialog on every pass, and each
     * dialog should print only once.
     */
    private Dialog lastDialog;
    /**
     * Ensures the phone number is typed and the code requested once; later passes only wait for
     * the issued code.
     */
    private boolean loginTyped;
    private String lastTexts;

    @Test
    public void run() throws Exception {
        server = AppTestSupport.start();
        AppTestSupport.https(server);
        System.out.println("[host] stand-in server on 127.0.0.1:" + server.port() + " (http and https proxy, RSA key set)");
        String saved = System.getProperty("host.saved");
        if (saved != null) {
            AppTestSupport.signIn(server, saved);
            SettingsUtil.setVersionName(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, app);
            System.out.println("[host] saved login of " + saved);
        }
        // Granted before launch, so the app's permission check finds it already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, StartActivity.class.getName());
            show(launcher);
            // Wall-clock deadline: the default of 20 gives 20000 ms.
            long end = System.currentTimeMillis() + 1000L * Integer.getInteger("host.seconds", 20);
            while (System.currentTimeMillis() < end) {
                // Advances the looper clock 100 ms per pass so delayed posts fall due, while the
                // sleep gives network threads real time. Over 20 s this adds at most about 1000
                // passes, or 100 s of looper time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                Intent next;
                // Drains every start queued so far, including those made by screens that show has
                // just built.
                while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                    show(next);
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A dismissed dialog, or the one already printed, is skipped.
                if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
                    lastDialog = dialog;
                    System.out.println("  [dialog] " + texts(dialog.getWindow().getDecorView()));
                }
                playUser();
            }
            // Relies on show having added the start screen.
            Activity last = screens.get(screens.size() - 1);
            String now = texts(last.getWindow().getDecorView());
            System.out.println("[host] after " + Integer.getInteger("host.seconds", 20) + " s: " + last.getClass().getName()
                    + (last.isFinishing() ? " (finished)" : "") + (now.equals(lastTexts) ? " (unchanged)" : "\n  " + now));
        } finally {
            AppTestSupport.stop(server);
        }
    }

    /** Starts the activity the intent names (or that answers it) and prints it. */
    private void show(Intent intent) throws Exception {
        // An explicit component wins; otherwise the package manager resolves the intent against
        // the activities it knows.
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            name = info == null ? null : info.activityInfo.name;
        }
        Class<?> type = null;
        try {
            type = name == null ? null : Class.forName(name);
        } catch (ClassNotFoundException e) {
            // outside the app
        }
        // For example, an intent to view a web link resolves to no app class, so it is printed and
        // skipped.
        if (type == null || !Activity.class.isAssignableFrom(type)) {
            System.out.println("[host] not in the app: " + intent);
            return;
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup().get();
        screens.add(activity);
        // Runs what onCreate and onResume posted before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        lastTexts = texts(activity.getWindow().getDecorView());
        System.out.println("[screen] " + name + (intent.getData() != null ? " <- " + intent.getData() : "") + "\n  " + lastTexts);
    }

    /** The user's part, only with -Dhost.login: through the guide, then SMS login with the issued code. */
    private void playUser() {
        String mobile = System.getProperty("host.login");
        Activity top = screens.get(screens.size() - 1);
        // A finishing top screen gets no input until a new screen is shown.
        if (mobile == null || top.isFinishing()) {
            return;
        }
        if (top instanceof WelcomeActivity && ((WelcomeActivity) top).pageViews != null) {
            ViewPager pager = ((WelcomeActivity) top).binding.pager;
            System.out.println("[user] swipes on from guide page " + (pager.getCurrentItem() + 1));
            pager.beginFakeDrag();
            // Dragging by minus the full width moves one page forward, so each pass advances the
            // guide one page.
            pager.fakeDragBy(-pager.getWidth());
            pager.endFakeDrag();
        } else if (top instanceof LoginMsgActivity) {
            LoginMsgActivity login = (LoginMsgActivity) top;
            // Null until the server has issued a code for this mobile.
            String code = server.state().getJSONObject("smsCodes") == null ? null
                    : server.state().getJSONObject("smsCodes").getString(mobile);
            if (!loginTyped) {
                loginTyped = true;
                System.out.println("[user] enters " + mobile + " and taps " + login.binding.btnGetCode.getText());
                login.binding.etPhone.setText(mobile);
                login.binding.btnGetCode.performClick();
            } else if (code != null && login.binding.etPassword.getText().length() == 0) {
                System.out.println("[user] enters the SMS code " + code + " and taps " + login.binding.btnLogin.getText());
                login.binding.etPassword.setText(code);
                login.binding.btnLogin.performClick();
            }
        }
    }

    /** The texts and hints of the shown views, in layout order. */
    private static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        // Marks a screen with no visible text, so that screen still prints something.
        return out.length() == 0 ? "(no text)" : out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty EditText shows its hint in brackets instead.
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                // " | " goes only between items, and newlines become spaces so each screen stays
                // on one line.
                out.append(out.length() == 0 ? "" : " | ").append(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child index order, which gives layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
