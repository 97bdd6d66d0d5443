package map.settings2

import concurrency.Observable2
import injection.Provides
import roles.map.MapSettings
import settings.domain.PreferenceStore
import settings.domain.Settings.DefaultBooleanPreference

class MapSettingsModule {

    @Provides
    fun provideMapSettings(preferenceStore: PreferenceStore): MapSettings {
        // The when covers every Layer value; a new layer fails to compile until it is mapped to a
        // preference here.
        return object: MapSettings {
            override fun observeLayerEnabled(layer: MapSettings.Layer): Observable2<Boolean> {
                return when (layer) {
                    MapSettings.Layer.ChargingStations ->
                        preferenceStore.getStateStream(
                            DefaultBooleanPreference.LAYERS_CHARGING_STATIONS)
                    MapSettings.Layer.GasStations ->
                        preferenceStore.getStateStream(
                            DefaultBooleanPreference.LAYERS_GASSTATIONS)
                    MapSettings.Layer.HomeArea ->
                        preferenceStore.getStateStream(
                            DefaultBooleanPreference.LAYERS_HOMEAREA)
                }
            }
        }
    }
}
