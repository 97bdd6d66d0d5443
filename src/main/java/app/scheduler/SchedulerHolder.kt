/*
 * Holds one shared Retrofit RxJava3 call adapter factory whose calls subscribe on the io
 * scheduler.
 */
package app.scheduler

import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object SchedulerHolder {
    val scheduler: RxJava3CallAdapterFactory = RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())
}
