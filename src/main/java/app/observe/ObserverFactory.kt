package app.observe

import dagger.Reusable as a_2
import app.config.ActionStatusSource
import io.reactivex.rxjava3.core.Observable as Observable2
import connectivity2.ConnectivityState2
import rental.status.RentalStatusProvider

class ObserverFactory {
    @a_2
    fun create(statusProvider: RentalStatusProvider): ActionStatusSource = object: ActionStatusSource {
        override fun observe(): Observable2<ConnectivityState2> {
            return statusProvider.status
        }
    }
}
