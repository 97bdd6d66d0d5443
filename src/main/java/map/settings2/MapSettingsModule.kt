/*
 * Supplies a singleton MapSettings whose layer visibility comes from PreferenceStore. Each map
 * layer is tied to one boolean preference key. observeLayerEnabled returns the state stream for
 * that key, so callers get an Observable per layer instead of reading preferences directly.
 */
package map.settings2

import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import roles.map.MapSettings
import settings.domain.PreferenceStore
import settings.domain.DefaultBooleanPreference

class MapSettingsModule {

    @Singleton
    fun provideMapSettings(preferenceStore: PreferenceStore): MapSettings {
        return object: MapSettings {
            override fun observeLayerEnabled(layer: MapSettings.Layer): Observable<Boolean> {
                // The when is the return value and has no else branch, so it must cover every
                // MapSettings.Layer. Adding a layer will not compile until it gets a preference
                // here.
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
