package app.di3;

import androidx.activity.h_2;
import h7.e_2;
import h7.i_2;
import qa.a_2;
import app.webview.login.WebLogin;

/**
 * Factory for WebLogin built from the h_2 activity that activityProvider supplies on each get().
 */
public final class ActivityNavigatorFactory implements e_2<WebLogin> {
    private final ActivityModule module;

    private final a_2<h_2> activityProvider;

    public ActivityNavigatorFactory(ActivityModule module, a_2<h_2> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    /**
     * The module result is passed through i_2.d before it is returned.
     */
    public static WebLogin provideNavigator(ActivityModule module, h_2 activity) {
        return i_2.d(module.provideWebLogin(activity));
    }

    public static ActivityNavigatorFactory create(ActivityModule module, a_2<h_2> activityProvider) {
        return new ActivityNavigatorFactory(module, activityProvider);
    }

    @Override
    public WebLogin get() {
        return provideNavigator(module, activityProvider.get());
    }
}
