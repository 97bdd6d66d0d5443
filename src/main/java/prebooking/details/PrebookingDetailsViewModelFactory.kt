/*
 * Creates PrebookingDetailsViewModel from a provider of the API client. get() resolves the
 * provider on each call and passes the client to createViewModel, which calls the constructor. The
 * Singleton annotation on the view model is not applied in this factory.
 */
package prebooking.details

import dagger.internal.Factory
import javax.inject.Provider
import prebooking2.PrebookingApiClient

class PrebookingDetailsViewModelFactory(
        private val apiClient: Provider<PrebookingApiClient>
) : Factory<PrebookingDetailsViewModel> {
    override fun get(): PrebookingDetailsViewModel {
        return createViewModel(
                apiClient.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(apiClient: Provider<PrebookingApiClient>): PrebookingDetailsViewModelFactory {
            return PrebookingDetailsViewModelFactory(
                    apiClient
            )
        }

        fun createViewModel(apiClient: PrebookingApiClient): PrebookingDetailsViewModel {
            return PrebookingDetailsViewModel(
                    apiClient
            )
        }
    }
}
