/*
 * Maps a SyveFenFailedException to the CowError held in its errors property, so downstream code
 * receives the error value instead of the exception.
 */
package cow.client

import cow.CowError
import cow.rental.incoming.SyveFenFailedException

import io.reactivex.rxjava3.functions.Function

private object FailedSyveFenErrorMapper : Function<SyveFenFailedException, CowError> {
    override fun apply(it: SyveFenFailedException): CowError {
        return it.errors
    }
}
