package app.di3;

import java.util.concurrent.ExecutorService;

import factories.Factory2;
import factories.Preconditions;
import providers.Provider3;

/**
 * Supplies a Scheduler built on an ExecutorService. The executor is taken from its provider on
 * each get().
 */
public final class ExecutorStorageFactory implements Factory2<concurrency.Scheduler> {
    private final NetworkConnection module;
    private final Provider3<ExecutorService> executorProvider;

    public ExecutorStorageFactory(NetworkConnection module, Provider3<ExecutorService> executorProvider) {
        this.module = module;
        this.executorProvider = executorProvider;
    }

    public static ExecutorStorageFactory create(NetworkConnection module, Provider3<ExecutorService> executorProvider) {
        return new ExecutorStorageFactory(module, executorProvider);
    }

    /**
     * This method does not manage the executor's lifetime, only passes it to
     * NetworkConnection.executorStorage.
     */
    public static concurrency.Scheduler provideExecutorStorage(NetworkConnection instance, ExecutorService executorService) {
        return Preconditions.checkNotNull(instance.executorStorage(executorService));
    }

    @Override
    public concurrency.Scheduler get() {
        return provideExecutorStorage(module, executorProvider.get());
    }
}
