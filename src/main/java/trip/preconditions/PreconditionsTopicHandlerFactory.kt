/*
 * Dagger factory that yields a TripPreconditionSource. Each get() fetches a
 * RentalPreconditionsDialogInteractor from its provider and passes it to the module's
 * provideTopicHandler. The companion's create only stores the module and the provider, so nothing
 * is resolved until get().
 */
package trip.preconditions

import app.config.TripPreconditionSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class PreconditionsTopicHandlerFactory(
     private val module: RentalPreconditionsModule,
     private val rentalPreconditionsDialogInteractorProvider: Provider<RentalPreconditionsDialogInteractor>
) : Factory<TripPreconditionSource> {
   /**
    * The interactor provider is called again on every get(), so whether instances are shared
    * depends on how that provider is scoped.
    */
   override fun get(): TripPreconditionSource {
     return provideTopicHandler(module,
         rentalPreconditionsDialogInteractorProvider.get())
   }
  companion object {
      @JvmStatic
      fun create(module: RentalPreconditionsModule,
        rentalPreconditionsDialogInteractorProvider: Provider<RentalPreconditionsDialogInteractor>) =
         PreconditionsTopicHandlerFactory(module, rentalPreconditionsDialogInteractorProvider)

      /**
       * Static route used by get(). It throws with the given message if the module returns null.
       */
      fun provideTopicHandler(module: RentalPreconditionsModule,
        rentalPreconditionsDialogInteractor: RentalPreconditionsDialogInteractor): TripPreconditionSource =
         Preconditions.checkNotNull(module.provideTopicHandler(rentalPreconditionsDialogInteractor),
           "Cannot return null from a non-@Nullable @Provides method")
  }
}
