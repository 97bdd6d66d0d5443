package app.di3;

import android.app.Activity;

import app.config.PrebookingNavigator;

import factories.Factory2;
import factories.Preconditions;
import providers.Provider3;

/**
 * Supplies a PrebookingNavigator tied to an Activity. The Activity comes from its provider on each
 * get().
 */
public final class ActivityViewModelFactory implements Factory2<PrebookingNavigator> {
    private final ActivityModule module;
    private final Provider3<Activity> activityProvider;

    public ActivityViewModelFactory(ActivityModule module, Provider3<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    /**
     * The module builds the navigator from the given activity. The result passes through
     * Preconditions.checkNotNull.
     */
    public static PrebookingNavigator provideActivityViewModel(ActivityModule instance,
                                                               Activity activity) {
        return Preconditions.checkNotNull(instance.prebookingNavigator(activity));
    }

    public static ActivityViewModelFactory create(ActivityModule module,
                                                  Provider3<Activity> activityProvider) {
        return new ActivityViewModelFactory(module, activityProvider);
    }

    @Override
    public PrebookingNavigator get() {
        return provideActivityViewModel(module, this.activityProvider.get());
    }
}
