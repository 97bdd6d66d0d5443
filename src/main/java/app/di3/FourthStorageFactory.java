package app.di3;

import concurrency.Scheduler;

import factories.Factory2;
import factories.Preconditions;

/**
 * Supplies a Scheduler from NetworkConnection.fourthStorage. It is distinct from the first, second
 * and third variants.
 */
public final class FourthStorageFactory implements Factory2<Scheduler> {
    private final NetworkConnection module;

    public FourthStorageFactory(NetworkConnection module) {
        this.module = module;
    }

    public static FourthStorageFactory create(NetworkConnection module) {
        return new FourthStorageFactory(module);
    }

    /**
     * The result passes through Preconditions.checkNotNull.
     */
    public static Scheduler provideFourthStorage(NetworkConnection instance) {
        return Preconditions.checkNotNull(instance.fourthStorage());
    }

    @Override
    public Scheduler get() {
        return provideFourthStorage(module);
    }
}
