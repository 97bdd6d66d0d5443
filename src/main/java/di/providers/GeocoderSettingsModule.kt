package di.providers

import app.map.ContextCallback
import app.map.IconFactory
import app.maps.MapsSetup
import app.maps.MarkerIconProvider
import p8.b_2

/**
 * Supplies the marker icon factory and the map initialization callback.
 */
@b_2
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
