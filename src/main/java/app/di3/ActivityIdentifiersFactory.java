package app.di3;

import android.app.Activity;

import android_base.AppIdentifiers;
import navigation2.ScreenHandler;

import factories.Factory2;
import factories.Preconditions;
import providers.Provider3;

/**
 * Supplies a ScreenHandler from an Activity and AppIdentifiers. Both are fetched again on every
 * get().
 */
public final class ActivityIdentifiersFactory implements Factory2<ScreenHandler> {
    private final ActivityModule module;
    private final Provider3<Activity> activityProvider;
    private final Provider3<AppIdentifiers> identifiersProvider;

    public ActivityIdentifiersFactory(ActivityModule module, Provider3<Activity> activityProvider, Provider3<AppIdentifiers> identifiersProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.identifiersProvider = identifiersProvider;
    }

    /**
     * Argument order must match ActivityModule.screenHandler: activity, then identifiers.
     */
    public static ScreenHandler provideActivityIdentifiers(ActivityModule instance, Activity activity, AppIdentifiers identifiers) {
        return Preconditions.checkNotNull(instance.screenHandler(activity, identifiers));
    }

    public static ActivityIdentifiersFactory create(ActivityModule module, Provider3<Activity> activityProvider, Provider3<AppIdentifiers> identifiersProvider) {
        return new ActivityIdentifiersFactory(module, activityProvider, identifiersProvider);
    }

    @Override
    public ScreenHandler get() {
        // Evaluation is left to right, so the Activity provider is always queried before the
        // identifiers provider.
        return provideActivityIdentifiers(module, activityProvider.get(), identifiersProvider.get());
    }
}
