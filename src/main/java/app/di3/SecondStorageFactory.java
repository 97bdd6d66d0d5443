package app.di3;

import factories.Factory2;
import factories.Preconditions;

/**
 * Supplies a Scheduler from NetworkConnection.secondStorage. The generic type is fully qualified
 * instead of imported.
 */
public final class SecondStorageFactory implements Factory2<concurrency.Scheduler> {
    private final NetworkConnection module;

    public SecondStorageFactory(NetworkConnection module) {
        this.module = module;
    }

    public static SecondStorageFactory create(NetworkConnection module) {
        return new SecondStorageFactory(module);
    }

    /**
     * The result passes through Preconditions.checkNotNull.
     */
    public static concurrency.Scheduler provideSecondStorage(NetworkConnection instance) {
        return Preconditions.checkNotNull(instance.secondStorage());
    }

    @Override
    public concurrency.Scheduler get() {
        return provideSecondStorage(module);
    }
}
