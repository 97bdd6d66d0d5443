package app.di3;

import android.app.Activity;

import app.inject.Lazy;
import navigation2.Navigator2;
import navigation2.Router;
import webview.CustomTabLauncher;

import factories.Factory2;
import factories.Preconditions;
import factories.Providers;
import providers.Provider3;

/**
 * Builds a Navigator2 from an Activity, a Router and a CustomTabLauncher. The launcher is supplied
 * lazily.
 */
public final class ActivityWebViewFactory implements Factory2<Navigator2> {
    private final ActivityModule module;
    private final Provider3<Activity> activityProvider;
    private final Provider3<Router> coordinatorProvider;
    private final Provider3<CustomTabLauncher> webViewProvider;

    public ActivityWebViewFactory(ActivityModule module, Provider3<Activity> activityProvider,
                                  Provider3<Router> coordinatorProvider,
                                  Provider3<CustomTabLauncher> webViewProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.coordinatorProvider = coordinatorProvider;
        this.webViewProvider = webViewProvider;
    }

    /**
     * The launcher arrives as Lazy, so the module decides if and when a CustomTabLauncher is ever
     * built.
     */
    public static Navigator2 provideActivityWebView(ActivityModule instance, Activity activity,
                                                    Router flowController,
                                                    Lazy<CustomTabLauncher> customTabLauncher) {
        return Preconditions.checkNotNull(instance.navigator(activity, flowController, customTabLauncher));
    }

    public static ActivityWebViewFactory create(ActivityModule module, Provider3<Activity> activityProvider,
                                                Provider3<Router> coordinatorProvider,
                                                Provider3<CustomTabLauncher> webViewProvider) {
        return new ActivityWebViewFactory(module, activityProvider, coordinatorProvider, webViewProvider);
    }

    @Override
    public Navigator2 get() {
        // Only the activity and router providers are queried here. Wrapping webViewProvider in
        // Providers.lazy defers its get() until the Lazy is first used, so the launcher is never
        // built if navigation never needs it.
        return provideActivityWebView(module, activityProvider.get(), coordinatorProvider.get(),
                Providers.lazy(webViewProvider));
    }
}
