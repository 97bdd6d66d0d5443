/*
 * Maps a SyveFenFailedException to the COW error held in its errors property, so that error flows
 * on as a value.
 */
package cow.cow_client

import cow.CowError
import cow.rental.incoming.SyveFenFailedException
import io.reactivex.rxjava3.functions.Function

object CowClientListenToFailedSyveFen1 : Function<SyveFenFailedException, CowError> {
    override fun apply(it: SyveFenFailedException): CowError {
        return it.errors
    }
}
