package app.di3;

import android.content.Context;

import factories.Factory2;
import factories.Preconditions;

/**
 * Supplies the activity-level Context from ActivityModule.context. It is separate from the
 * application Context in ContextFactory.
 */
public final class ActivityContextFactory implements Factory2<Context> {
    private final ActivityModule module;

    public ActivityContextFactory(ActivityModule module) {
        this.module = module;
    }

    public static ActivityContextFactory create(ActivityModule module) {
        return new ActivityContextFactory(module);
    }

    /**
     * The result passes through Preconditions.checkNotNull.
     */
    public static Context provideActivityContext(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.context());
    }

    @Override
    public Context get() {
        return provideActivityContext(module);
    }
}
