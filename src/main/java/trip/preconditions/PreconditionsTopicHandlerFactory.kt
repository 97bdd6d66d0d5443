package trip.preconditions

import app.config.TripPreconditionSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class PreconditionsTopicHandlerFactory(
     private val module: RentalPreconditionsModule,
     private val it: Provider<RentalPreconditionsDialogInteractor>
) : Factory<TripPreconditionSource> {
   override fun get(): TripPreconditionSource {
     // The interactor is fetched from its provider on each get(), so each handler may wrap a
     // different instance.
     return provideTopicHandler(module,
         it.get())
   }
  companion object {
      @JvmStatic
      fun create(module: RentalPreconditionsModule,
        it: Provider<RentalPreconditionsDialogInteractor>) =
         PreconditionsTopicHandlerFactory(module, it)

      fun provideTopicHandler(module: RentalPreconditionsModule,
        it: RentalPreconditionsDialogInteractor): TripPreconditionSource =
         Preconditions.checkNotNull(module.provideTopicHandler(it),
           "Cannot return null from a non-@Nullable @Provides method")
  }
}
