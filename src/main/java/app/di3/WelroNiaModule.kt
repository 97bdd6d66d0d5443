/*
 * Adapts welroNia domain types to app interfaces as singletons. FlowState is exposed as a
 * FeatureToggle, and SelectedGasStationStorage as a SelectedStationController.
 */
package app.di3

import app.config.FeatureToggle
import app.station.api.SelectedStationController
import welroNia.common.SelectedGasStationStorage
import welroNia.shell.domain.FlowState
import model.GasStation
import javax.inject.Singleton

class WelroNiaModule {

    @Singleton
    fun provideShellDomainDelegate(
        it: FlowState
    ): FeatureToggle =
        ShellDomainDelegate(it)

    @Singleton
    fun provideGasStationStore(
        it: SelectedGasStationStorage
    ): SelectedStationController =
        GasStationStoreAdapter(it)

    private class ShellDomainDelegate(
        private val flowState: FlowState
    ) : FeatureToggle {
        // Reads flowState.enabled on each call rather than copying it at construction, so the
        // result reflects the value at call time.
        override fun isEnabled(): Boolean =
            flowState.enabled
    }

    private class GasStationStoreAdapter(
        private val gasStationStorage: SelectedGasStationStorage
    ) : SelectedStationController {

        /**
         * Select and clear forward straight to put and clear on the storage, with no checks of
         * their own.
         */
        override fun select(gasStation: GasStation) {
            gasStationStorage.put(gasStation)
        }

        override fun clear() {
            gasStationStorage.clear()
        }
    }
}
