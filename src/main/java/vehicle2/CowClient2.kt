/*
 * Declares one operation that makes the given vehicle blink, returning a Completable.
 */
package vehicle2

import io.reactivex.rxjava3.core.Completable
import model.Vehicle

interface CowClient2 {

    fun blink(vehicle: Vehicle): Completable
}
