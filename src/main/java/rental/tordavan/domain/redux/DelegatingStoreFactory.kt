/*
 * Implements TordaVanStoreFactory by forwarding each create call to a StoreCreator; the companion
 * wraps one such instance in a Dagger provider.
 */
package rental.tordavan.domain.redux

import dagger.internal.InstanceFactory
import javax.inject.Provider
import rental.tordavan.domain.TordaVanState

/**
 * Adapts StoreCreator to the assisted-factory interface so callers depend only on
 * TordaVanStoreFactory.
 */
class DelegatingStoreFactory(
        private val delegateFactory: StoreCreator
) : TordaVanStoreFactory {

    override fun create(initialState: TordaVanState): TordaVanStore {
        return delegateFactory.createStore(initialState)
    }

    companion object Factory {

        /**
         * InstanceFactory returns this same DelegatingStoreFactory on every get(), while each
         * create on it still builds a new store.
         */
        @JvmStatic
        fun create(delegateFactory: StoreCreator): Provider<TordaVanStoreFactory> =
                InstanceFactory.create(DelegatingStoreFactory(delegateFactory))

    }
}
