/*
 * Lists the conditions a rental needs; each priority value is shared by two entries.
 */
package trip.preconditions

enum class RentalPrecondition(val priority: Int) {
  BLUETOOTH(0),
  LOCATIONS(0),
  LOCATION_PERMISSION(1),
  BLUETOOTH_PERMISSIONS(1)
}
