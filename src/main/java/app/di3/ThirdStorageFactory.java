/*
 * get() calls provideThirdStorage with the held module. That static method returns
 * SchedulersModule.provideMainThreadScheduler after a null check and keeps nothing between calls.
 */
package app.di3;

import io.reactivex.rxjava3.core.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a Scheduler from SchedulersModule.provideMainThreadScheduler. Other factories here supply different
 * Scheduler instances.
 */
public final class ThirdStorageFactory implements Factory<Scheduler> {
    private final SchedulersModule module;

    public ThirdStorageFactory(SchedulersModule module) {
        this.module = module;
    }

    public static ThirdStorageFactory create(SchedulersModule module) {
        return new ThirdStorageFactory(module);
    }

    public static Scheduler provideThirdStorage(SchedulersModule instance) {
        // A null Scheduler from the module throws NullPointerException rather than being injected.
        return Preconditions.checkNotNull(instance.provideMainThreadScheduler());
    }

    @Override
    public Scheduler get() {
        return provideThirdStorage(module);
    }
}
