package app.di3;

import androidx.activity.h_2;

import factories.Factory2;
import factories.Preconditions;

/**
 * Supplies h_2 from ActivityModule.componentActivity. The class name and the module method name
 * differ, so rely on the method.
 */
public final class ActivityResultRegistryFactory implements Factory2<h_2> {
    private final ActivityModule module;

    public ActivityResultRegistryFactory(ActivityModule module) {
        this.module = module;
    }

    public static ActivityResultRegistryFactory create(ActivityModule module) {
        return new ActivityResultRegistryFactory(module);
    }

    /**
     * The result passes through Preconditions.checkNotNull.
     */
    public static h_2 provideActivityResultRegistry(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.componentActivity());
    }

    @Override
    public h_2 get() {
        return provideActivityResultRegistry(module);
    }
}
