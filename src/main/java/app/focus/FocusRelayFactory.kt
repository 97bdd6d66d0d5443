package app.focus

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import app.station.api.StationActions

class FocusRelayFactory(private val pendingGasStationRepository: Provider3<StationActions>) : Factory2<FocusRelay> {

	/**
	 * A fresh StationActions is taken from the provider on every get, and each get builds a new
	 * relay.
	 */
	override fun get(): FocusRelay = createFocusRelay(pendingGasStationRepository.get())

	companion object {
	 	@JvmStatic
		fun create(pendingGasStationRepository: Provider3<StationActions>): FocusRelayFactory {
			return FocusRelayFactory(pendingGasStationRepository)
		}

		// Used by get; it builds a relay without going through the provider.
		fun createFocusRelay(pendingGasStationRepository: StationActions): FocusRelay = FocusRelay(pendingGasStationRepository)
	}
}
