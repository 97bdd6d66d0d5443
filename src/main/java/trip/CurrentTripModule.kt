/*
 * Adapts the injected interactor to TripSource, whose observe() just returns the interactor's
 * rentalState on every call.
 */
package trip

import android.annotation.SuppressLint
import app.vehicle.TripSource
import javax.inject.Singleton

@SuppressLint("MissingDoc")
class CurrentTripModule {

  @Singleton fun provideCurrentTrip(current: PeldeDexInteractor): TripSource =
        object : TripSource {
          override fun observe() = current.rentalState
        }
}
