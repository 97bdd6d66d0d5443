/*
 * Reports whether location can be used: fine-location permission must be held and at least one
 * provider must be on; without the permission the system service is never queried.
 */
package userLocation

import android.content.Context
import android.location.LocationManager
import privacy.permissions.BlePermissionChecker
import javax.inject.Singleton

@Singleton class LocationAvailability(
  private val context: Context, private val permissions: BlePermissionChecker
) {

  fun isLocationEnabled(): Boolean {
    if (!permissions.hasFineLocationPermission()) return false
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    // Either provider alone suffices, e.g. GPS off with network on returns true.
    return gpsEnabled || networkEnabled
  }
}
