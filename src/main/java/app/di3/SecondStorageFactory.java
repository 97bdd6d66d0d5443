/*
 * get() passes the stored module to provideSecondStorage, which returns
 * SchedulersModule.provideIoScheduler after a null check. Unlike ExecutorStorageFactory, it needs
 * no provider.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a Scheduler from SchedulersModule.provideIoScheduler. The generic type is fully qualified
 * instead of imported.
 */
public final class SecondStorageFactory implements Factory<io.reactivex.rxjava3.core.Scheduler> {
    /**
     * Fixed at construction and read by each get().
     */
    private final SchedulersModule module;

    public SecondStorageFactory(SchedulersModule module) {
        this.module = module;
    }

    public static SecondStorageFactory create(SchedulersModule module) {
        return new SecondStorageFactory(module);
    }

    public static io.reactivex.rxjava3.core.Scheduler provideSecondStorage(SchedulersModule instance) {
        // A null Scheduler makes checkNotNull throw NullPointerException.
        return Preconditions.checkNotNull(instance.provideIoScheduler());
    }

    @Override
    public io.reactivex.rxjava3.core.Scheduler get() {
        return provideSecondStorage(module);
    }
}
