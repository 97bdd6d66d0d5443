/*
 * Contract for checking preconditions on a Vehicle in a given PreconditionsMode, which returns one
 * PreconditionsOutcome as a Single. It also has calls to proceed, cancel, record a
 * do-not-ask-again choice and read the DriverState once.
 */
package app.vehicle

import io.reactivex.rxjava3.core.Single
import cow.driver.incoming.DriverState
import model.Vehicle
import trip.preconditions.PreconditionsMode
import trip.preconditions.PreconditionsOutcome

interface PreconditionsInteractor {

    fun checkPreconditions(
        vehicle: Vehicle,
        mode: PreconditionsMode
    ): Single<PreconditionsOutcome>

    fun proceedWithDoNotAskAgain(doNotAskAgainChosen: Boolean)

    fun observeDriverState(): Single<DriverState>

    fun cancel(): Unit

    fun setDoNotAskAgain(doNotAskAgainChosen: Boolean)

    fun proceed()
}
