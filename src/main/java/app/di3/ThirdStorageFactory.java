package app.di3;

import concurrency.Scheduler;

import factories.Factory2;
import factories.Preconditions;

/**
 * Supplies a Scheduler from NetworkConnection.thirdStorage. Other factories here supply different
 * Scheduler instances.
 */
public final class ThirdStorageFactory implements Factory2<Scheduler> {
    private final NetworkConnection module;

    public ThirdStorageFactory(NetworkConnection module) {
        this.module = module;
    }

    public static ThirdStorageFactory create(NetworkConnection module) {
        return new ThirdStorageFactory(module);
    }

    /**
     * The result passes through Preconditions.checkNotNull.
     */
    public static Scheduler provideThirdStorage(NetworkConnection instance) {
        return Preconditions.checkNotNull(instance.thirdStorage());
    }

    @Override
    public Scheduler get() {
        return provideThirdStorage(module);
    }
}
