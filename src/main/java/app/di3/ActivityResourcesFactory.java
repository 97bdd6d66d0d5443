package app.di3;

import android_base.BaseActivity;

import factories.Factory2;
import factories.Preconditions;

/**
 * Supplies the BaseActivity held by ActivityModule.baseActivity. It has no other dependency.
 */
public final class ActivityResourcesFactory implements Factory2<BaseActivity> {
    private final ActivityModule module;

    public ActivityResourcesFactory(ActivityModule module) {
        this.module = module;
    }

    public static ActivityResourcesFactory create(ActivityModule module) {
        return new ActivityResourcesFactory(module);
    }

    /**
     * The result passes through Preconditions.checkNotNull.
     */
    public static BaseActivity provideActivityResources(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.baseActivity());
    }

    @Override
    public BaseActivity get() {
        return provideActivityResources(module);
    }
}
