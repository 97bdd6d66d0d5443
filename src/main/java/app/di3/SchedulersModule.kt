package app.di3

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Singleton as Provides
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
