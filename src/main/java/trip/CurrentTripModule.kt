package trip

import android.annotation.SuppressLint
import app.vehicle.TripSource
import javax.inject.Singleton as Injectable

@SuppressLint("MissingDoc")
class CurrentTripModule {

  @Injectable fun provideCurrentTrip(current: PeldeDexInteractor): TripSource =
        object : TripSource {
          // Every observe() hands back the interactor's rentalState, so all observers share one
          // stream.
          override fun observe() = current.rentalState
        }
}
