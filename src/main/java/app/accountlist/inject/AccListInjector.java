/*
 * Injection entry point that fills the dependencies of an AccListNewActivity.
 */
package app.accountlist.inject;

import com.hc.isee.setting.activity.AccListNewActivity;

public interface AccListInjector {
    void inject(AccListNewActivity activity);
}
