/*
 * Base activity that lazily builds a Hilt activity component and injects into itself before the
 * base onCreate runs; the concrete instance must be an AccListNewActivity.
 */
package app.accountlist.inject;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hc.isee.basemvp.BaseActivity;
import com.hc.isee.setting.activity.AccListNewActivity;
import com.valvanex.baselib.mvp.InterfacePresenter;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AccListBaseActivity<P extends InterfacePresenter> extends BaseActivity<P> implements GeneratedComponentManager<Object> {
    /**
     * Created at most once by getComponentManager; volatile so the double-checked read sees a
     * fully built manager across threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();

    //获取组件
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the unlocked check skips the lock after first creation, and the
     * locked check stops two threads from both creating one.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null)
            synchronized (lock) {
                if (componentManager == null)
                    componentManager = createComponentManager();
            }
        return componentManager;
    }

    //创建组件
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Prefers the factory Hilt provides and falls back to the inherited default when it
        // returns null.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        if (factory != null)
            return factory;

        return super.getDefaultViewModelProviderFactory();
    }

    public void injectActivity() {
        AccListInjector injector = (AccListInjector) generatedComponent();
        UnsafeCasts.unsafeCast(this);
        // The cast throws ClassCastException unless this object is an AccListNewActivity, the only
        // type the injector accepts.
        injector.inject((AccListNewActivity) this);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes first, so injected fields are already set when the base class's onCreate
        // runs.
        injectActivity();
        super.onCreate(savedInstanceState);
    }
}
