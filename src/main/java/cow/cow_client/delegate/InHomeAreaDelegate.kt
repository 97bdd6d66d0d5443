package cow.cow_client.delegate

import android.annotation.SuppressLint
import app.config.FlagSource
import concurrency.Observable2
import concurrency.Scheduler
import cow.cow_client.CowClient
import cow.rental.SyveFenCriteriaId
import java.util.concurrent.TimeUnit
import rx.extensions.toV2Observable

@SuppressLint("MissingDoc")
class InHomeAreaDelegate(
    private val cow: CowClient,
    private val timerScheduler: Scheduler
) : FlagSource {

    /**
     * Emits true while no end rental criterion is OUTOFAREA, starting from true so consumers see a
     * value at once.
     */
    override fun observe(): Observable2<Boolean> {
        return Observable2
            .defer {
                // Re-reads the end rental criteria shortly after each vehicle info update
                cow.vehicleInfoContinuousOptional
                    .delay(1, TimeUnit.SECONDS, timerScheduler)
                    .flatMap {
                        // Maps before taking the first value, which gives the same single lookup
                        // per delayed vehicle info update.
                        cow.syveFenCriteria
                            .map { criteria ->
                                criteria.none { it.id === SyveFenCriteriaId.OUTOFAREA }
                            }
                            .firstOrError()
                    }
                    .startWithItem(true)
                    .distinctUntilChanged()
            }
            .toV2Observable()
    }
}
