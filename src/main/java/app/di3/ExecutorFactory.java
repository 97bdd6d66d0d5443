package app.di3;

import java.util.concurrent.ExecutorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the ExecutorService returned by the module's provideExecutorService on each get(). The
 * factory does not hold the executor, so whether calls share one instance depends on the module or
 * on scoping outside this class.
 */
public final class ExecutorFactory implements Factory<ExecutorService> {
    private final ThreadModule module;

    public ExecutorFactory(ThreadModule module) {
        this.module = module;
    }

    public static ExecutorFactory create(ThreadModule module) {
        return new ExecutorFactory(module);
    }

    public static ExecutorService provideExecutor(ThreadModule module) {
        // The module result is passed through Preconditions.d before it is returned.
        return Preconditions.checkNotNullFromProvides(module.provideExecutorService());
    }

    @Override
    public ExecutorService get() {
        // The same static path serves direct callers that already have a module.
        return provideExecutor(module);
    }
}
