/*
 * Supplies MapSettingsController for injection. get() pulls the preferences wrapper, map model,
 * zone layer controller and activity from their providers at call time. It then passes them to
 * create(), which calls the constructor, giving a new controller for each get() call.
 */
package map.glue

import androidx.activity.ComponentActivity
import dagger.internal.Factory
import map.MapModel
import javax.inject.Provider
import storage.SharedPreferenceWrapper
import map.zone.ZoneLayerController

class MapSettingsControllerFactory(
    private val preferences: Provider<SharedPreferenceWrapper>,
    private val mapModel: Provider<MapModel>,
    private val polygonLayers: Provider<ZoneLayerController>,
    private val context: Provider<ComponentActivity>
) : Factory<MapSettingsController> {
    override fun get(): MapSettingsController {
        return create(
            preferences.get(),
            mapModel.get(),
            polygonLayers.get(),
            context.get()
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(
            preferences: Provider<SharedPreferenceWrapper>,
            mapModel: Provider<MapModel>,
            polygonLayers: Provider<ZoneLayerController>,
            context: Provider<ComponentActivity>
        ): MapSettingsControllerFactory {
            // Only stores the providers; none of them is resolved until get() runs.
            return MapSettingsControllerFactory(
                preferences,
                mapModel,
                polygonLayers,
                context
            )
        }

        fun create(
            preferences: SharedPreferenceWrapper,
            mapModel: MapModel,
            polygonLayers: ZoneLayerController,
            context: ComponentActivity
        ): MapSettingsController {
            // Arguments go in the constructor's order. Each has a distinct type, so reordering
            // them would fail to compile.
            return MapSettingsController(
                preferences,
                mapModel,
                polygonLayers,
                context
            )
        }
    }
}
