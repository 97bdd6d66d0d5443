/*
 * Builds the how-to-charge and how-to-unplug deep-link URLs for a location and build series. It
 * gives them for a vehicle only when that vehicle may be charged by the customer.
 */
package trip.reconnect

import app.config.DeepLinkResolver
import javax.inject.Singleton
import model.Location
import model.Vehicle
import trip.information.howto.data.ChargeInfoUrls

@Singleton
class HowToInfoProvider(private val currentEnvironment: DeepLinkResolver) {

    /**
     * Both must hold: a non-electric car, or an electric car where customer charging is not
     * allowed at its location, gets false.
     */
    private fun isChargingAllowed(vehicle: Vehicle): Boolean =
        vehicle.isElectric && vehicle.location.isCustomerChargingAllowed

    /**
     * This does no charging check, so callers going around infoFor always get both URLs.
     */
    fun createInfo(location: Location, buildSeries: String): ChargeInfoUrls = ChargeInfoUrls(
        chargeUrl = currentEnvironment.buildUrl(DeepLinkResolver.Destination.HowToCharge(location, buildSeries)),
        unplugUrl = currentEnvironment.buildUrl(DeepLinkResolver.Destination.HowToUnplug(location, buildSeries))
    )

    /**
     * Returns null instead of URLs whenever the charging check fails.
     */
    fun infoFor(vehicle: Vehicle): ChargeInfoUrls? {
        return if (isChargingAllowed(vehicle)) {
            createInfo(vehicle.location, vehicle.buildSeries.buildSeriesId)
        } else {
            null
        }
    }
}
