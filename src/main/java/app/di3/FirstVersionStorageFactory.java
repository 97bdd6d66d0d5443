package app.di3;

import concurrency.Scheduler;

import factories.Factory2;
import factories.Preconditions;

/**
 * Supplies a Scheduler from NetworkConnection.firstStorage. This is one of several Scheduler
 * factories over the same module.
 */
public final class FirstVersionStorageFactory implements Factory2<Scheduler> {
    private final NetworkConnection module;

    public FirstVersionStorageFactory(NetworkConnection module) {
        this.module = module;
    }

    /**
     * The result passes through Preconditions.checkNotNull.
     */
    public static Scheduler provideFirstStorage(NetworkConnection instance) {
        return Preconditions.checkNotNull(instance.firstStorage());
    }

    public static FirstVersionStorageFactory create(NetworkConnection module) {
        return new FirstVersionStorageFactory(module);
    }

    @Override
    public Scheduler get() {
        return provideFirstStorage(module);
    }
}
