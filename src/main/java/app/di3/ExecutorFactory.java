package app.di3;

import java.util.concurrent.ExecutorService;

import h7.e_2;
import h7.i_2;

/**
 * Factory for the ExecutorService returned by provideExecutorService on the module.
 */
public final class ExecutorFactory implements e_2<ExecutorService> {
    private final ThreadModule module;

    public ExecutorFactory(ThreadModule module) {
        this.module = module;
    }

    public static ExecutorFactory create(ThreadModule module) {
        return new ExecutorFactory(module);
    }

    public static ExecutorService provideExecutor(ThreadModule module) {
        // The module result is passed through i_2.d before it is returned.
        return i_2.d(module.provideExecutorService());
    }

    @Override
    public ExecutorService get() {
        return provideExecutor(module);
    }
}
