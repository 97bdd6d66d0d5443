/*
 * Supplies a BooleanObservable from MapModule.visibilityObserver, whose observe returns the
 * RentalStatusProvider's rentalStatus stream directly. get fetches the status provider on each
 * call. provide rejects a null adapter, and create only stores the module and the provider.
 */
package map

import prebooking.observe.BooleanObservable
import rental.RentalStatusProvider

class VisibilityObserverProvider(
  private val module: MapModule,
  private val rentalStatusProviderProvider: javax.inject.Provider<RentalStatusProvider>
) : dagger.internal.Factory<BooleanObservable> {

  public override fun `get`(): BooleanObservable {
    // Each call yields a new adapter, but adapters built over the same status provider read the
    // same rentalStatus property.
    return Factory.provide(module, rentalStatusProviderProvider.`get`())
  }

  public companion object Factory {
    public fun provide(module: MapModule, rentalStatusProvider: RentalStatusProvider): BooleanObservable =
        dagger.internal.Preconditions.checkNotNull(
          module.visibilityObserver(rentalStatusProvider),
          "Cannot return null from a non-@Nullable @Provides method"
        )

    @JvmStatic
    public fun create(module: MapModule, rentalStatusProviderProvider: javax.inject.Provider<RentalStatusProvider>):
        VisibilityObserverProvider = VisibilityObserverProvider(module, rentalStatusProviderProvider)
  }
}
