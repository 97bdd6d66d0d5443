/*
 * A Dagger Factory that builds a new PinRepository on every get call, pulling the API and call
 * wrapper from their Providers at that moment; create only stores the two Providers, while
 * createPinRepository builds a repository straight from already resolved instances.
 */
package pin

import communication.net.AuthenticatedCallWrapper
import dagger.internal.Factory
import javax.inject.Provider

class PinRepositoryProvider(
    private val pinRequestApi: Provider<PinRequestApi>,
    private val authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>
) : Factory<PinRepository> {
    override fun get(): PinRepository {
        return createPinRepository(pinRequestApi.get(), authenticatedCallWrapper.get())
    }

    companion object {
        @JvmStatic
        fun create(
            pinRequestApi: Provider<PinRequestApi>,
            authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>
        ): PinRepositoryProvider {
            return PinRepositoryProvider(pinRequestApi, authenticatedCallWrapper)
        }

        fun createPinRepository(pinRequestApi: PinRequestApi, authenticatedCallWrapper: AuthenticatedCallWrapper): PinRepository {
            return PinRepository(pinRequestApi, authenticatedCallWrapper)
        }
    }
}
