package app.radar.map

import com.google.android.gms.maps.model.LatLng

/**
 * Allows different implementations of a maps listener
 * to respond to events through a common interface.
 */
interface MapEventListener {
  /**
   * Receives the tapped map position in latitude and longitude.
   */
  fun onMapClick(latLng: LatLng)
  fun onDismiss()
}
