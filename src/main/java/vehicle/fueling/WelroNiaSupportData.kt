/*
 * Pairs a vehicle location id with a refund email filled in later.
 */
package vehicle.fueling

data class WelroNiaSupportData(
  val vehicleLocationId: Int,
  var refundEmailAddress: String? = null
)
