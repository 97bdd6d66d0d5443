package app.di3;

import android.app.Activity;

import factories.Factory2;
import factories.Preconditions;

/**
 * Exposes ActivityModule.activity as an Activity binding. Other activity-scoped factories here
 * depend on this binding.
 */
public final class ActivityFactory implements Factory2<Activity> {
    private final ActivityModule module;

    public ActivityFactory(ActivityModule module) {
        this.module = module;
    }

    public static ActivityFactory create(ActivityModule module) {
        return new ActivityFactory(module);
    }

    /**
     * The result passes through Preconditions.checkNotNull.
     */
    public static Activity provideActivity(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.activity());
    }

    @Override
    public Activity get() {
        return provideActivity(module);
    }
}
