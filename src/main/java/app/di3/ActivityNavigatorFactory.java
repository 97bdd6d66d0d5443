package app.di3;

import androidx.activity.ComponentActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.webview.login.WebLogin;

/**
 * Factory for WebLogin built from the ComponentActivity activity that activityProvider supplies on each get().
 */
public final class ActivityNavigatorFactory implements Factory<WebLogin> {
    private final ActivityModule module;

    private final Provider<ComponentActivity> activityProvider;

    public ActivityNavigatorFactory(ActivityModule module, Provider<ComponentActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    /**
     * The module result is passed through Preconditions.d before it is returned.
     */
    public static WebLogin provideNavigator(ActivityModule module, ComponentActivity activity) {
        return Preconditions.checkNotNullFromProvides(module.provideLoginResultRegistrar(activity));
    }

    public static ActivityNavigatorFactory create(ActivityModule module, Provider<ComponentActivity> activityProvider) {
        return new ActivityNavigatorFactory(module, activityProvider);
    }

    @Override
    public WebLogin get() {
        return provideNavigator(module, activityProvider.get());
    }
}
