/*
 * Provides map services that defer to GeocoderSettingsModule and CameraUpdateFactory; the icon
 * mapper and map initializer look up their delegates on every call rather than at creation.
 */
package di.providers

import android.annotation.SuppressLint
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.config.BitmapMarkerFactory
import map2.CameraUpdates
import javax.inject.Singleton
import ui.contracts.ContextConsumer

/**
 * Dagger module providing map-specific services.
 */
@SuppressLint("MissingDoc")
class MapsModule {

  /**
   * Each icon request calls createFormatter, which returns MarkerIconProvider.getInstance(), and
   * forwards the argument to its createMarkerIcon.
   */
  @Singleton
  fun provideMarkerIconMapper(factory: GeocoderSettingsModule): BitmapMarkerFactory =
    BitmapMarkerFactory { factory.createFormatter().createMarkerIcon(it) }

  @Singleton
  fun provideCameraUpdates(): CameraUpdates = object : CameraUpdates {
    // Both methods forward unchanged to the static CameraUpdateFactory.
    override fun newLatLngZoom(latLng: LatLng, zoomLevel: Float): CameraUpdate =
      CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel)

    override fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate =
      CameraUpdateFactory.newLatLngBounds(bounds, padding)
  }

  /**
   * Forwards the context to MapsSetup's onContextReady, obtained through createRenderer.
   */
  @Singleton
  fun provideMapInitializer(it: GeocoderSettingsModule): ContextConsumer =
    ContextConsumer { context -> it.createRenderer().onContextReady(context) }
}
