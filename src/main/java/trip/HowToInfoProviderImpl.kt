/*
 * Adapts HowToInfoProvider to HowToProvider, forwarding lookups either by vehicle or by location
 * and build series.
 */
package trip

import trip.reconnect.HowToInfoProvider
import app.config.HowToProvider
import model.Location
import model.Vehicle
import trip.information.howto.data.ChargeInfoUrls
import vehicle.BuildSeries

class HowToInfoProviderImpl(
  private val howToInfoProvider: HowToInfoProvider
) : HowToProvider {
  override fun getLocationAlias(vehicle: Vehicle): String {
    // The alias is the charge URL that buildHowTo yields for the vehicle's own location and build
    // series.
    return buildHowTo(vehicle.location, vehicle.buildSeries).chargeUrl
  }

  override fun buildHowTo(location: Location, buildSeries: BuildSeries): ChargeInfoUrls =
    howToInfoProvider.createInfo(location, buildSeries.buildSeriesId)

  override fun getHowToForVehicle(vehicle: Vehicle): ChargeInfoUrls? =
    howToInfoProvider.infoFor(vehicle)
}
