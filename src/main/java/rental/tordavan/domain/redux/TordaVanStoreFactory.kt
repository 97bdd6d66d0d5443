/*
 * Declares a store factory that Dagger implements, with initialState as the assisted argument.
 */
package rental.tordavan.domain.redux

import dagger.assisted.AssistedFactory
import rental.tordavan.domain.TordaVanState

@AssistedFactory
interface TordaVanStoreFactory {

    fun create(initialState: TordaVanState): TordaVanStore

}
