/*
 * Forwards stopover timing events to background audit work. Once started, it subscribes to the
 * controller's stream on the injected scheduler. It maps each emitted record to WorkManager input
 * data and enqueues one StopoverTimeWorker per record. Nothing is forwarded until start runs.
 */
package trip.hw43.stopoverTime.domain

import android.content.Context
import android_base.AppIdentifiers
import androidx.work.Data
import androidx.work.workDataOf
import io.reactivex.rxjava3.core.Scheduler
import framework.Startable
import javax.inject.Singleton
import rx.observers.subscribeStrictly as subscribeStrictlyObservable
import app.stopover.timer.StopoverTimeController
import trip.hw43.stopoverTime.data.StopoverType
import trip.hw43.stopoverTime.ui.StopoverTimeWorker

@Singleton
class StopoverTimeSupervisor(
    private val context: Context,
    private val stopoverMemoryRepository: StopoverTimeController,
    private val appIdentifiers: AppIdentifiers,
    private val scheduler: Scheduler,
) : Startable {

    /**
     * The subscription is not kept, so each call to start adds a separate subscriber to the
     * stream.
     */
    override fun start() {
        stopoverMemoryRepository
            .stream
            .subscribeOn(scheduler)
            .subscribeStrictlyObservable { stopoverTimeData ->
                val stopoverTypeString = when (stopoverTimeData.stopoverType) {
                    StopoverType.START_STOPOVER -> "Start stopover"
                    StopoverType.END_STOPOVER -> "End stopover"
                }

                // A null throwable message is stored as a null entry, which the worker later reads
                // back as having no error.
                val data: Data = workDataOf(
                    appIdentifiers.EXTRA_STOPOVER_TRANSACTION_TYPE to stopoverTypeString,
                    appIdentifiers.EXTRA_STOPOVER_TRANSACTION_TIME to stopoverTimeData.stopoverTime,
                    appIdentifiers.EXTRA_STOPOVER_TRANSACTION_THROWABLE to stopoverTimeData.throwable?.message,
                )

                StopoverTimeWorker.enqueue(data, context)
            }
    }
}
