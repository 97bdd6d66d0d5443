/*
 * Dagger factory that turns CurrentTripModule into a TripSource. create() only stores the module
 * and the interactor provider; each get() asks the provider for an interactor and passes it
 * through provideCurrentTripObservable.
 */
package trip

import app.vehicle.TripSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CurrentTripObserverFactory(
  private val module: CurrentTripModule,
  private val current: Provider<PeldeDexInteractor>): Factory<TripSource> {

  override fun get(): TripSource {
    return Companion.provideCurrentTripObservable(module, current.get())
  }

  companion object {
    fun provideCurrentTripObservable(
      module: CurrentTripModule,
      current: PeldeDexInteractor): TripSource {
      // A null result from the module throws here rather than reaching injection sites.
      return Preconditions.checkNotNull(module.provideCurrentTrip(current),
        "Cannot return null from a non-@Nullable @Provides method")
    }

    @JvmStatic
    fun create(module: CurrentTripModule,
               current: Provider<PeldeDexInteractor>): CurrentTripObserverFactory {
      return CurrentTripObserverFactory(module, current)
    }
  }
}
