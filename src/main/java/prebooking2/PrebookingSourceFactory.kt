/*
 * Factory that supplies a PrebookingTripSource. get() takes a PrebookingTripsStore from its
 * provider and passes it to provideSource. provideSource wraps the store through PrebookingModule
 * and rejects a null result. The factory only keeps the module and the provider. Any sharing of
 * stores between calls is left to the provider it was given.
 */
package prebooking2

import dagger.internal.Factory
import dagger.internal.Preconditions
import prebooking.observe.PrebookingTripSource
import javax.inject.Provider

class PrebookingSourceFactory(
    private val module: PrebookingModule,
    private val prebookingTripsStoreProvider: Provider<PrebookingTripsStore>
) : Factory<PrebookingTripSource> {

    /**
     * Requests a store from the provider on every call and wraps it in a new PrebookingTripsSource
     * each time.
     */
    override fun get(): PrebookingTripSource {
        return provideSource(module, prebookingTripsStoreProvider.get())
    }

    companion object {
        /**
         * JvmStatic makes create callable as a static method from Java.
         */
        @JvmStatic
        fun create(
            module: PrebookingModule,
            prebookingTripsStoreProvider: Provider<PrebookingTripsStore>
        ): PrebookingSourceFactory {
            return PrebookingSourceFactory(module, prebookingTripsStoreProvider)
        }

        fun provideSource(
            module: PrebookingModule,
            prebookingTripsStore: PrebookingTripsStore
        ): PrebookingTripSource {
            // Preconditions.checkNotNull is passed the provided source and an error message, so a null return from the
            // module fails here with that message.
            return Preconditions.checkNotNull(
                module.providePrebookingSource(prebookingTripsStore),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
