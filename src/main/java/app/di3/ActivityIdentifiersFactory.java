/*
 * Builds a ScreenHandler from ActivityModule.provideAppFlow. On each call, get() pulls a fresh
 * Activity and AppIdentifiers from the two providers and hands them to the static method, which
 * passes them to the module and rejects a null result.
 */
package app.di3;

import android.app.Activity;

import android_base.AppIdentifiers;
import navigation2.ScreenHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityIdentifiersFactory implements Factory<ScreenHandler> {
    private final ActivityModule module;
    private final Provider<Activity> activityProvider;
    /**
     * Both providers are held unresolved and are only called inside get(), so constructing the
     * factory performs no lookups.
     */
    private final Provider<AppIdentifiers> identifiersProvider;

    public ActivityIdentifiersFactory(ActivityModule module, Provider<Activity> activityProvider, Provider<AppIdentifiers> identifiersProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.identifiersProvider = identifiersProvider;
    }

    /**
     * Argument order must match ActivityModule.provideAppFlow: activity, then identifiers.
     */
    public static ScreenHandler provideActivityIdentifiers(ActivityModule instance, Activity activity, AppIdentifiers identifiers) {
        return Preconditions.checkNotNull(instance.provideAppFlow(activity, identifiers));
    }

    public static ActivityIdentifiersFactory create(ActivityModule module, Provider<Activity> activityProvider, Provider<AppIdentifiers> identifiersProvider) {
        return new ActivityIdentifiersFactory(module, activityProvider, identifiersProvider);
    }

    @Override
    public ScreenHandler get() {
        // The Activity is fetched before the identifiers, matching the argument order, and each
        // call repeats both lookups.
        return provideActivityIdentifiers(module, activityProvider.get(), identifiersProvider.get());
    }
}
