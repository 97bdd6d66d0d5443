package app.di3;

import androidx.activity.ComponentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ComponentActivity from ActivityModule.provideComponentActivity. The class name and the module method name
 * differ, so rely on the method.
 */
public final class ActivityResultRegistryFactory implements Factory<ComponentActivity> {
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
    public static ComponentActivity provideActivityResultRegistry(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideComponentActivity());
    }

    @Override
    public ComponentActivity get() {
        return provideActivityResultRegistry(module);
    }
}
