/*
 * Screen origins for the offer list; trackingKey feeds analytics, name feeds rentalState.
 */
package pricing.feature.offerlist.ui

enum class OpenedBy(val trackingKey: String) {
  VEHICLE_PANEL("vehicle_panel"),
  TRIP_CONFIGURATION("trip_configuration")
}
