/*
 * Takes the first non-empty vehicle info emission from the client and maps it to its stopover
 * entry, ending after that single element.
 */
package app.stopover

import cow.cow_client.CowClient
import io.reactivex.rxjava3.core.Maybe
import rx.extensions.filterNotEmpty
import vehicle.HowTo

class StopoverRepository(private val cowClient: CowClient) {
  fun observeStopovers(): Maybe<HowTo> = cowClient
    .vehicleInfoContinuousOptional
    .filterNotEmpty()
    .firstElement()
    .flatMap(StopoverFinder)
}
