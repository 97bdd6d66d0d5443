/*
 * get() hands the stored module to provideFourthStorage, which returns
 * SchedulersModule.provideNewThreadScheduler after a null check. The factory holds no Scheduler of
 * its own.
 */
package app.di3;

import io.reactivex.rxjava3.core.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a Scheduler from SchedulersModule.provideNewThreadScheduler. It is distinct from the first, second
 * and third variants.
 */
public final class FourthStorageFactory implements Factory<Scheduler> {
    /**
     * Set once in the constructor and used by every get().
     */
    private final SchedulersModule module;

    public FourthStorageFactory(SchedulersModule module) {
        this.module = module;
    }

    public static FourthStorageFactory create(SchedulersModule module) {
        return new FourthStorageFactory(module);
    }

    public static Scheduler provideFourthStorage(SchedulersModule instance) {
        // A null from provideNewThreadScheduler throws NullPointerException here.
        return Preconditions.checkNotNull(instance.provideNewThreadScheduler());
    }

    @Override
    public Scheduler get() {
        return provideFourthStorage(module);
    }
}
