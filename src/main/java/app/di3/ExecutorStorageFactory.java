/*
 * Produces an RxJava Scheduler from an ExecutorService through
 * SchedulersModule.provideAppStartupScheduler. get() resolves the executor provider on each call,
 * and the static method passes the executor on and null-checks the returned Scheduler.
 */
package app.di3;

import java.util.concurrent.ExecutorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExecutorStorageFactory implements Factory<io.reactivex.rxjava3.core.Scheduler> {
    private final SchedulersModule module;
    /**
     * Resolved on each get(); whether calls share one executor depends on this provider, not on
     * this factory.
     */
    private final Provider<ExecutorService> executorProvider;

    public ExecutorStorageFactory(SchedulersModule module, Provider<ExecutorService> executorProvider) {
        this.module = module;
        this.executorProvider = executorProvider;
    }

    public static ExecutorStorageFactory create(SchedulersModule module, Provider<ExecutorService> executorProvider) {
        return new ExecutorStorageFactory(module, executorProvider);
    }

    /**
     * This method does not manage the executor's lifetime, only passes it to
     * SchedulersModule.provideAppStartupScheduler.
     */
    public static io.reactivex.rxjava3.core.Scheduler provideExecutorStorage(SchedulersModule instance, ExecutorService executorService) {
        // A null Scheduler from the module throws NullPointerException.
        return Preconditions.checkNotNull(instance.provideAppStartupScheduler(executorService));
    }

    @Override
    public io.reactivex.rxjava3.core.Scheduler get() {
        return provideExecutorStorage(module, executorProvider.get());
    }
}
