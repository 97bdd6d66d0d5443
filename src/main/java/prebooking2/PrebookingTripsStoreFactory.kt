/*
 * Builds PrebookingTripsStore for Dagger, giving the store a DoubleCheck.lazy around the client
 * provider so the client is created only when the fetcher first needs it. create and
 * newPrebookingTripsStore only forward their arguments.
 */
package prebooking2

import dagger.Lazy
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider

class PrebookingTripsStoreFactory(
    private val prebookingApiClient: Provider<PrebookingApiClient>,
) : Factory<PrebookingTripsStore> {
    override fun get(): PrebookingTripsStore = newPrebookingTripsStore(
        prebookingApiClient = DoubleCheck.lazy(prebookingApiClient)
    )

    companion object {
        @JvmStatic
        fun create(prebookingApiClient: Provider<PrebookingApiClient>): PrebookingTripsStoreFactory =
            PrebookingTripsStoreFactory(prebookingApiClient)

        fun newPrebookingTripsStore(prebookingApiClient: Lazy<PrebookingApiClient>): PrebookingTripsStore =
            PrebookingTripsStore(prebookingApiClient)
    }
}
