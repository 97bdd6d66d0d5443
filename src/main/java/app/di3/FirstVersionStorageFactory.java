/*
 * get() delegates to provideFirstStorage, which calls SchedulersModule.provideComputationScheduler
 * each time and null-checks the result. The factory holds no Scheduler itself.
 */
package app.di3;

import io.reactivex.rxjava3.core.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a Scheduler from SchedulersModule.provideComputationScheduler. This is one of several Scheduler
 * factories over the same module.
 */
public final class FirstVersionStorageFactory implements Factory<Scheduler> {
    private final SchedulersModule module;

    public FirstVersionStorageFactory(SchedulersModule module) {
        this.module = module;
    }

    public static Scheduler provideFirstStorage(SchedulersModule instance) {
        // NullPointerException is thrown if the module returns null, so consumers never see a null
        // Scheduler.
        return Preconditions.checkNotNull(instance.provideComputationScheduler());
    }

    public static FirstVersionStorageFactory create(SchedulersModule module) {
        return new FirstVersionStorageFactory(module);
    }

    @Override
    public Scheduler get() {
        return provideFirstStorage(module);
    }
}
