/*
 * Checks two pieces of the host app's base code. DataErrorActivity stands in for any base screen:
 * its setup must attach it to its presenter and read its intent extra, a failed request through
 * the presenter's BaseCallback must clear its progress dialog, and destroying it must detach it.
 * The app database's message and report DAOs must store a row and return it with every field
 * intact, and the report's isHot field is shown to be kept apart from its isHot() getter.
 */
package com.hc.isee.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.hc.isee.login.activity.DataErrorActivity;
import com.hc.isee.message.bean.MessageItemInfo;
import com.hc.isee.message.dao.MessageDao;
import com.hc.isee.report.bean.ReportItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import app.client.core.base.BasePresenter2;
import app.report.dao.ReportItemDao;
import network.RequestException;

@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    @Test
    public void screenRunsItsHooksAttachedToThePresenterUntilDestroyed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataErrorActivity.class)
                .putExtra("url", "http://img.example/error.png");
        ActivityController<DataErrorActivity> controller = Robolectric.buildActivity(DataErrorActivity.class, intent).setup();
        DataErrorActivity activity = controller.get();

        // createPresenter attached the screen; init read the extra; initView bound the layout
        assertSame(activity, activity.presenter.getMvpView());
        // The "url" extra has been copied into the activity's own field during setup.
        assertEquals("http://img.example/error.png", activity.url);
        assertNotNull(activity.binding.imgPic);

        // a failed request ends the loading state of the screen
        activity.startProgressDialog();
        assertTrue(activity.progressDialog.isShowing());
        // BaseCallback is an inner class, so it can only be created through a presenter instance.
        // Only onError is exercised here, so onSuccess stays empty.
        BasePresenter2.BaseCallback callback = activity.presenter.new BaseCallback() {
            @Override
            public void onSuccess(String response) {
            }
        };
        callback.onError(new RequestException("timeout", null), "timeout");
        // After an error the dialog reference is set to null, not merely dismissed.
        assertNull(activity.progressDialog);

        controller.destroy();
        // Destroying the screen detaches it from the presenter, so a late callback finds no view.
        assertNull(activity.presenter.getMvpView());
    }

    @Test
    public void cacheTablesRoundTripThroughTheAppDatabase() {
        // The Robolectric application is the app's own HcApplication, which owns the database.
        HcApplication app = (HcApplication) RuntimeEnvironment.getApplication();

        MessageItemInfo message = new MessageItemInfo();
        message.setTitle("系统通知");
        message.setBadge(3);
        message.setTime("2024-05-01");
        MessageDao messages = app.getDatabase().messageDao();
        messages.insert(Collections.singletonList(message));
        List<MessageItemInfo> storedMessages = messages.getMessages();
        assertEquals(1, storedMessages.size());
        assertEquals("系统通知", storedMessages.get(0).getTitle());
        assertEquals(3, storedMessages.get(0).getBadge());
        assertEquals("2024-05-01", storedMessages.get(0).getTime());

        ReportItemInfo report = new ReportItemInfo();
        report.setReportRowId("42");
        report.setReportName("日报");
        // A millisecond timestamp stored as a long must come back unchanged.
        report.setCreateDate(1714521600000L);
        report.setPublic(true);
        report.setAccessId("7001");
        report.setSysModelId(9);
        ReportItemDao reports = app.getDatabase().reportItemInfoDao();
        reports.insert(Collections.singletonList(report));
        ReportItemInfo stored = reports.getAllReports().get(0);
        assertEquals("42", stored.getReportRowId());
        assertEquals("日报", stored.getReportName());
        assertEquals(1714521600000L, stored.getCreateDate());
        assertTrue(stored.isPublic());
        assertEquals("7001", stored.getAccessId());
        assertEquals(9, stored.getSysModelId());

        ReportItemInfo flagged = new ReportItemInfo();
        flagged.setReportRowId("43");
        flagged.setReportName("周报");
        flagged.setHot(false);
        // The getter and the public field are set to opposite values before the row is stored.
        flagged.isHot = true;
        reports.insert(Collections.singletonList(flagged));
        ReportItemInfo storedFlagged = null;
        // All stored reports are scanned for this row id, since the order of getAllReports is not
        // relied on.
        for (ReportItemInfo r : reports.getAllReports()) {
            if ("43".equals(r.getReportRowId())) storedFlagged = r;
        }
        assertNotNull(storedFlagged);
        assertTrue(storedFlagged.isHot);
        // The table persisted the field's true, while isHot() on the loaded row still reports
        // false.
        assertFalse(storedFlagged.isHot());

        // deleteAll empties the message table.
        messages.deleteAll();
        assertTrue(messages.getMessages().isEmpty());
    }
}
