/*
 * Reports whether the latest end-rental criteria contain OUT_OF_STATION, checking again one second
 * after each vehicle info emission. Observable.defer builds a separate chain for every subscriber.
 * The stream starts with false and drops repeated values, so subscribers only see changes.
 */
package cow.cow_client.delegate

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import cow.rental.SyveFenCriteriaId
import java.util.concurrent.TimeUnit
import roles.stationbased.StateSource

@SuppressLint("MissingDoc")
class FromRentalStationDelegate(
    private val cow: CowClient,
    private val timerScheduler: Scheduler
) : StateSource {

    override fun observe(): Observable<Boolean> {
        return Observable
            .defer {
                // Re-reads the end rental criteria shortly after each vehicle info update
                cow.vehicleInfoContinuousOptional
                    .delay(1, TimeUnit.SECONDS, timerScheduler)
                    .flatMapSingle {
                        // firstOrError reads just the current criteria; if the criteria stream
                        // completes without emitting, the whole observable fails with
                        // NoSuchElementException.
                        cow.syveFenCriteria
                            .firstOrError()
                            .map { criteria ->
                                criteria.any { it.id === SyveFenCriteriaId.OUT_OF_STATION }
                            }
                    }
                    .startWithItem(false)
                    .distinctUntilChanged()
            }
    }
}
