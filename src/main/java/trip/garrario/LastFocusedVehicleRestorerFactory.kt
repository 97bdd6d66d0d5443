/*
 * Builds LastFocusedVehicleRestorer instances for dependency injection from providers of the flow
 * provider and the focused-vehicle repository. get() resolves both providers and hands them to
 * newInstance, which calls the constructor, while create only wraps the providers. The restorer's
 * once-per-process guard lives in its companion object, so even several instances built here
 * restore only once.
 */
package trip.garrario

import dagger.internal.Factory
import javax.inject.Provider
import vehicle2.LastFocusedVehicleRepository

class LastFocusedVehicleRestorerFactory(private val garraRioFlowProvider: Provider<UserInGarraRioFlowProvider>,
                                        private val lastFocusedVehicleRepository: Provider<LastFocusedVehicleRepository>) : Factory<LastFocusedVehicleRestorer> {

    override fun get() = newInstance(garraRioFlowProvider.get(),
                                     lastFocusedVehicleRepository.get())

    companion object {
        @JvmStatic
        fun create(garraRioFlowProvider: Provider<UserInGarraRioFlowProvider>,
                   lastFocusedVehicleRepository: Provider<LastFocusedVehicleRepository>): LastFocusedVehicleRestorerFactory =
                LastFocusedVehicleRestorerFactory(garraRioFlowProvider, lastFocusedVehicleRepository)

        fun newInstance(garraRioFlowProvider: UserInGarraRioFlowProvider,
                        lastFocusedVehicleRepository: LastFocusedVehicleRepository): LastFocusedVehicleRestorer =
                LastFocusedVehicleRestorer(garraRioFlowProvider, lastFocusedVehicleRepository)
    }
}
