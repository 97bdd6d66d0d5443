/*
 * Orders vehicle list rows by chaining four comparisons, each consulted only when all earlier ones
 * return zero. compare delegates to private companion helpers, and the two boolean-based rules
 * share compareBooleans to rank flags. The comparator holds no fields, so one instance can serve
 * any number of sorts.
 */
package list.vehicle

import model.Vehicle

// Reserved vehicles first, then by distance, address and number plate.
class LocationSubject : Comparator<ListVehicle> {

    override fun compare(
            vehicle1: ListVehicle,
            vehicle2: ListVehicle
    ) = when (val result = byReservation(vehicle1.vehicle, vehicle2.vehicle)) {
        // A missing distance sorts after any known distance; the address then decides ties.
        0 -> when (val distanceResult = byDistance(vehicle1, vehicle2)) {
            0 -> when (val addressResult = byAddress(vehicle1.vehicle, vehicle2.vehicle)) {
                0 -> byNumberPlate(vehicle1.vehicle, vehicle2.vehicle)
                else -> addressResult
            }
            else -> distanceResult
        }
        else -> result
    }

    companion object {

        /**
         * Ranks false before true: (true, false) gives 1 and (false, true) gives -1.
         */
        private fun compareBooleans(left: Boolean, right: Boolean) =
                if (left == right) 0 else if (left) 1 else -1

        private fun byAddress(
                vehicle1: Vehicle,
                vehicle2: Vehicle
        ) = vehicle1.address.compareTo(vehicle2.address)

        private fun byDistance(
                vehicle1: ListVehicle,
                vehicle2: ListVehicle
        ) = if (vehicle1.distance != null && vehicle2.distance != null) vehicle1.distance.compareTo(vehicle2.distance) else compareBooleans(vehicle1.distance == null, vehicle2.distance == null)


        private fun byNumberPlate(
                vehicle1: Vehicle,
                vehicle2: Vehicle
        ) = vehicle1.numberPlate.compareTo(vehicle2.numberPlate)


        /**
         * The arguments are swapped so a reserved vehicle ranks first: vehicle1 reserved and
         * vehicle2 not gives compareBooleans(false, true) = -1.
         */
        private fun byReservation(
                vehicle1: Vehicle,
                vehicle2: Vehicle
        ) = compareBooleans(vehicle2.reservation != null, vehicle1.reservation != null)
    }
}
