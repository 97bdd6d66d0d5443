/*
 * Dagger factory for FocusRelay; each get resolves the station actions from the provider and
 * constructs a new relay.
 */
package app.focus

import dagger.internal.Factory
import javax.inject.Provider
import app.station.api.StationActions

class FocusRelayFactory(private val pendingGasStationRepository: Provider<StationActions>) : Factory<FocusRelay> {

	override fun get(): FocusRelay = createFocusRelay(pendingGasStationRepository.get())

	companion object {
	 	@JvmStatic
		fun create(pendingGasStationRepository: Provider<StationActions>): FocusRelayFactory {
			return FocusRelayFactory(pendingGasStationRepository)
		}

		fun createFocusRelay(pendingGasStationRepository: StationActions): FocusRelay = FocusRelay(pendingGasStationRepository)
	}
}
