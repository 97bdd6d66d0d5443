package di.providers

import app.map.ContextCallback
import app.config.BitmapMarkerFactory as IconFactory
import app.maps.MapsSetup
import app.maps.MarkerIconProvider
import javax.inject.Singleton

/**
 * Supplies the marker icon factory and the map initialization callback.
 */
@Singleton
class GeocoderSettingsModule {

  /**
   * Calls MarkerIconProvider.getInstance() on every invocation.
   */
  fun createFormatter(): IconFactory = MarkerIconProvider.getInstance()

  /**
   * Returns the MapsSetup object itself.
   */
  fun createRenderer(): ContextCallback = MapsSetup

}
