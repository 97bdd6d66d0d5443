/*
 * Dagger-style factory that resolves the RentalActionsInteractor provider lazily and wraps it in a
 * new RentalActionsHandler.
 */
package trip

import dagger.internal.Factory
import javax.inject.Provider
import trip.actions.domain.RentalActionsInteractor

class RentalActionsHandlerProvider(
    private val actions: Provider<RentalActionsInteractor>
) : Factory<RentalActionsHandler> {

    override fun get(): RentalActionsHandler {
        // The provider is read on every call, so each get() yields a separate handler.
        return newInstance(actions.get())
    }

    companion object {

        @JvmStatic
        fun create(actions: Provider<RentalActionsInteractor>): RentalActionsHandlerProvider {
            return RentalActionsHandlerProvider(actions)
        }

        fun newInstance(actions: RentalActionsInteractor): RentalActionsHandler {
            return RentalActionsHandler(actions)
        }
    }
}
