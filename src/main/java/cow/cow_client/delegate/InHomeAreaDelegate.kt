/*
 * Reports whether the vehicle is inside its home area, meaning no OUTOFAREA criterion is present,
 * checking again one second after each vehicle info emission. Observable.defer builds a separate
 * chain for every subscriber. The stream starts with true and drops repeated values.
 */
package cow.cow_client.delegate

import android.annotation.SuppressLint
import app.config.FlagSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import cow.rental.SyveFenCriteriaId
import java.util.concurrent.TimeUnit

@SuppressLint("MissingDoc")
class InHomeAreaDelegate(
    private val cow: CowClient,
    private val timerScheduler: Scheduler
) : FlagSource {

    override fun observe(): Observable<Boolean> {
        return Observable
            .defer {
                // Re-reads the end rental criteria shortly after each vehicle info update
                cow.vehicleInfoContinuousOptional
                    .delay(1, TimeUnit.SECONDS, timerScheduler)
                    .flatMapSingle {
                        // Because none() is true for an empty list, empty criteria count as inside
                        // the area; if no criteria arrive before completion, firstOrError fails
                        // the stream.
                        cow.syveFenCriteria
                            .map { criteria ->
                                criteria.none { it.id === SyveFenCriteriaId.OUTOFAREA }
                            }
                            .firstOrError()
                    }
                    .startWithItem(true)
                    .distinctUntilChanged()
            }
    }
}
