/*
 * Exposes RxJava schedulers as singletons: computation, io, Android main thread, new thread, and
 * one backed by the app startup executor.
 */
package app.di3

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Singleton
import java.util.concurrent.ExecutorService

class SchedulersModule {

    @Singleton
    fun provideComputationScheduler(): Scheduler =
        Schedulers.computation()

    @Singleton
    fun provideIoScheduler(): Scheduler =
        Schedulers.io()

    @Singleton
    fun provideMainThreadScheduler(): Scheduler =
        AndroidSchedulers.mainThread()

    @Singleton
    fun provideNewThreadScheduler(): Scheduler =
        Schedulers.newThread()

    /**
     * Schedulers.from wraps the given ExecutorService, so work runs on that executor's threads and
     * its shutdown is up to the executor's owner, not RxJava.
     */
    @Singleton
    fun provideAppStartupScheduler(appStartupExecutor: ExecutorService): Scheduler =
        Schedulers.from(appStartupExecutor)
}
