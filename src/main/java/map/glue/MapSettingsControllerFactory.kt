package map.glue

import androidx.activity.ComponentActivity
import dagger.internal.Factory as Factory2
import map.MapModel
import javax.inject.Provider as Provider3
import storage.SharedPreferenceWrapper
import map.zone.ZoneLayerController

/**
 * Builds a MapSettingsController; each get() resolves all four providers again.
 */
class MapSettingsControllerFactory(
    private val preferences: Provider3<SharedPreferenceWrapper>,
    private val mapModel: Provider3<MapModel>,
    private val polygonLayers: Provider3<ZoneLayerController>,
    private val context: Provider3<ComponentActivity>
) : Factory2<MapSettingsController> {
    override fun get(): MapSettingsController {
        return create(
            preferences.get(),
            mapModel.get(),
            polygonLayers.get(),
            context.get()
        )
    }

    /**
     * Static entry point for generated wiring; arguments are positional, so their order must match
     * the constructor.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            preferences: Provider3<SharedPreferenceWrapper>,
            mapModel: Provider3<MapModel>,
            polygonLayers: Provider3<ZoneLayerController>,
            context: Provider3<ComponentActivity>
        ): MapSettingsControllerFactory {
            return MapSettingsControllerFactory(
                preferences,
                mapModel,
                polygonLayers,
                context
            )
        }

        /**
         * Direct construction path; the activity passed in decides the lifecycle checks used for
         * deferred map type changes.
         */
        fun create(
            preferences: SharedPreferenceWrapper,
            mapModel: MapModel,
            polygonLayers: ZoneLayerController,
            context: ComponentActivity
        ): MapSettingsController {
            return MapSettingsController(
                preferences,
                mapModel,
                polygonLayers,
                context
            )
        }
    }
}
