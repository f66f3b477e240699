/*
 * Checks under Robolectric that DataBindingUtil.setContentView on a plain Activity returns a
 * binding whose fields are the very view instances the activity inflated, including those of the
 * included title bar. It also checks that DataBindingUtil.getBinding finds the same binding again
 * from its root view. The closing executePendingBindings call only has to run without throwing.
 */
package com.hc.isee.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;

import com.valvanex.isee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingRuntimeTest {

    @Test
    public void setContentViewBindsTheLayoutViewsAndItsIncludedTitleBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLoginSaoBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_login_sao);

        // assertSame, not assertEquals: each binding field must be the identical object that
        // findViewById returns, so a binding over a second, separate inflation would fail here.
        assertSame(activity.findViewById(R.id.btnOK), binding.btnOK);
        assertSame(activity.findViewById(R.id.btnCancel), binding.btnCancel);
        assertSame(activity.findViewById(R.id.tvTitle), binding.titleBar.titleText);
        assertSame(activity.findViewById(R.id.ivBack), binding.titleBar.backButton);
        assertNotNull(binding.titleBar.rightText);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        binding.executePendingBindings();
    }
}
