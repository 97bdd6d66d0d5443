/*
 * Dagger factory that builds a MapSettingsViewModel from a settings interactor and an offline
 * rented vehicle repository, both resolved from providers when get is called.
 */
package map.settings

import dagger.internal.Factory
import javax.inject.Provider
import app.vehicle.OfflineRentedVehicleRepository
import settings.domain.SettingsInteractor

class MapSettingsViewModelFactory(private val settingsInteractor: Provider<SettingsInteractor>,
                                  private val rentedVehicleRepository: Provider<OfflineRentedVehicleRepository>) : Factory<MapSettingsViewModel> {
    override fun get(): MapSettingsViewModel {
        // Each call constructs a new view model. Its state stream is deferred, so neither the
        // interactor nor the repository is queried until that stream is subscribed.
        return Companion.newInstance(settingsInteractor.get(), rentedVehicleRepository.get())
    }

    companion object {
        @JvmStatic
        fun create(settingsInteractor: Provider<SettingsInteractor>,
                   rentedVehicleRepository: Provider<OfflineRentedVehicleRepository>): MapSettingsViewModelFactory {
            return MapSettingsViewModelFactory(settingsInteractor, rentedVehicleRepository)
        }

        fun newInstance(settingsInteractor: SettingsInteractor, rentedVehicleRepository: OfflineRentedVehicleRepository): MapSettingsViewModel {
            return MapSettingsViewModel(settingsInteractor, rentedVehicleRepository)
        }
    }
}
