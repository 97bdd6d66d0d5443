/*
 * Dagger factory that builds RadarMarkerPresenterView instances. get pulls the current values from
 * the three providers on every call and passes them to create, so each call yields a new view with
 * no caching. createFactory only wraps the providers, and create can be called directly when the
 * dependencies are already in hand.
 */
package map.marker.radar.ui

import android.content.Context
import dagger.internal.Factory
import map.marker.domain.MarkerPresenterFactory
import javax.inject.Provider
import app.radar.markers.RadarMarkerLayer

class RadarMarkerPresenterViewFactory(
    private val radarMarkerModel: Provider<RadarMarkerLayer>,
    private val context: Provider<Context>,
    private val factory: Provider<MarkerPresenterFactory>
) : Factory<RadarMarkerPresenterView> {

    override fun get(): RadarMarkerPresenterView =
        create(
            radarMarkerModel = radarMarkerModel.get(),
            context = context.get(),
            factory = factory.get()
        )

    companion object {

        // JvmStatic exposes this as a static method to Java callers.
        @JvmStatic
        fun createFactory(
            radarMarkerModel: Provider<RadarMarkerLayer>,
            context: Provider<Context>,
            factory: Provider<MarkerPresenterFactory>
        ): RadarMarkerPresenterViewFactory =
            RadarMarkerPresenterViewFactory(
                radarMarkerModel,
                context,
                factory
            )

        fun create(
            radarMarkerModel: RadarMarkerLayer,
            context: Context,
            factory: MarkerPresenterFactory
        ): RadarMarkerPresenterView =
            RadarMarkerPresenterView(
                radarMarkerModel,
                context,
                factory
            )
    }
}
