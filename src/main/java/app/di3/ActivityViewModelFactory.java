/*
 * Produces a PrebookingNavigator by passing an Activity to ActivityModule.provideFlowNavigator.
 * get() resolves the Activity provider on each call, then the static method invokes the module and
 * enforces a non-null result.
 */
package app.di3;

import android.app.Activity;

import app.config.PrebookingNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityViewModelFactory implements Factory<PrebookingNavigator> {
    private final ActivityModule module;
    /**
     * Kept as a Provider, so the Activity is looked up on every get() call rather than captured
     * once at construction.
     */
    private final Provider<Activity> activityProvider;

    public ActivityViewModelFactory(ActivityModule module, Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static PrebookingNavigator provideActivityViewModel(ActivityModule instance,
                                                               Activity activity) {
        // A null from the module throws NullPointerException here.
        return Preconditions.checkNotNull(instance.provideFlowNavigator(activity));
    }

    public static ActivityViewModelFactory create(ActivityModule module,
                                                  Provider<Activity> activityProvider) {
        return new ActivityViewModelFactory(module, activityProvider);
    }

    @Override
    public PrebookingNavigator get() {
        return provideActivityViewModel(module, this.activityProvider.get());
    }
}
