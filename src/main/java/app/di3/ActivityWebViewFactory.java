/*
 * Creates a Navigator2 via ActivityModule.provideWebFlow from an Activity, a Router and a
 * CustomTabLauncher. get() resolves the Activity and the Router immediately but wraps the launcher
 * provider in DoubleCheck.lazy, so the launcher is only built when something first calls get() on
 * that Lazy. The static method forwards all three to the module and rejects a null result.
 */
package app.di3;

import android.app.Activity;

import dagger.Lazy;
import navigation2.Navigator2;
import navigation2.Router;
import webview.CustomTabLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityWebViewFactory implements Factory<Navigator2> {
    private final ActivityModule module;
    private final Provider<Activity> activityProvider;
    private final Provider<Router> coordinatorProvider;
    /**
     * Unlike the other two providers, get() never calls this one directly; it reaches the module
     * only through a Lazy.
     */
    private final Provider<CustomTabLauncher> webViewProvider;

    public ActivityWebViewFactory(ActivityModule module, Provider<Activity> activityProvider,
                                  Provider<Router> coordinatorProvider,
                                  Provider<CustomTabLauncher> webViewProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.coordinatorProvider = coordinatorProvider;
        this.webViewProvider = webViewProvider;
    }

    public static Navigator2 provideActivityWebView(ActivityModule instance, Activity activity,
                                                    Router flowController,
                                                    Lazy<CustomTabLauncher> customTabLauncher) {
        return Preconditions.checkNotNull(instance.provideWebFlow(activity, flowController, customTabLauncher));
    }

    public static ActivityWebViewFactory create(ActivityModule module, Provider<Activity> activityProvider,
                                                Provider<Router> coordinatorProvider,
                                                Provider<CustomTabLauncher> webViewProvider) {
        return new ActivityWebViewFactory(module, activityProvider, coordinatorProvider, webViewProvider);
    }

    @Override
    public Navigator2 get() {
        // A Lazy is requested on each get() call. It computes the launcher at most once and then
        // returns that same instance.
        return provideActivityWebView(module, activityProvider.get(), coordinatorProvider.get(),
                DoubleCheck.lazy(webViewProvider));
    }
}
