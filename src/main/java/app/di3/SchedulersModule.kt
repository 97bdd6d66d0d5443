package app.di3

import concurrency.Scheduler
import mainthread.MainThreadSchedulers
import schedulers.Schedulers
import scope.Provides
import java.util.concurrent.ExecutorService

class SchedulersModule {

    @Provides
    fun provideComputationScheduler(): Scheduler =
        Schedulers.computation()

    @Provides
    fun provideIoScheduler(): Scheduler =
        Schedulers.io()

    @Provides
    fun provideMainThreadScheduler(): Scheduler =
        MainThreadSchedulers.mainThread()

    @Provides
    fun provideNewThreadScheduler(): Scheduler =
        Schedulers.newThread()

    /**
     * The executor comes from outside, so its pool size and lifetime are set by whoever provides
     * it.
     */
    @Provides
    fun provideAppStartupScheduler(appStartupExecutor: ExecutorService): Scheduler =
        Schedulers.from(appStartupExecutor)
}
