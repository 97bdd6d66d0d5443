/*
 * Dagger-style factory that builds a ConnectionStateSideEffect. Each get resolves the
 * RentalConnectivityMonitor from its Provider, and createAction builds the effect from it.
 */
package trip.end.domain.redux.actions

import dagger.internal.Factory
import javax.inject.Provider
import trip.RentalConnectivityMonitor

class RentalConnectivityActionFactory(
    private val rentalConnectivityModeProvider: Provider<RentalConnectivityMonitor>
) : Factory<ConnectionStateSideEffect> {

    override fun get() = createAction(rentalConnectivityModeProvider.get())

    companion object {
        @JvmStatic
        fun create(rentalConnectivityModeProvider: Provider<RentalConnectivityMonitor>) =
            RentalConnectivityActionFactory(rentalConnectivityModeProvider)

        fun createAction(rentalConnectivityModeProvider: RentalConnectivityMonitor) =
            ConnectionStateSideEffect(rentalConnectivityModeProvider)
    }
}
