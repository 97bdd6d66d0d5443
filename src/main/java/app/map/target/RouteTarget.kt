/*
 * Defines the kinds of route target and the value equality of each. RouteTargetProvider relies on
 * this equality when it drops repeated selections, and RouteWithTarget relies on it when comparing
 * routes.
 */
package app.map.target

import map.route.domain.State

sealed class RouteTarget {
    /**
     * Equality covers uuid and emptiness, so a daltemex that changes between empty and occupied
     * counts as a new target.
     */
    class DaltemexTarget(val uuid: String, private val empty: Boolean) : RouteTarget() {
        override fun toString(): String = "TargetDaltemex(uuid=$uuid, empty=$empty)"

        override fun hashCode(): Int {
            var result = uuid.hashCode()
            result = 31 * result + empty.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaltemexTarget) return false

            if (uuid != other.uuid) return false
            if (empty != other.empty) return false

            return true
        }
    }

    /**
     * Equality covers VIN and state, so the same vehicle going from IDLE to RESERVED, or to
     * RENTED, counts as a new target.
     */
    class VehicleTarget(val vin: String, private val state: State) : RouteTarget() {
        override fun toString(): String = "TargetVehicle(vin=$vin, state=$state)"

        override fun hashCode(): Int {
            var result = vin.hashCode()
            result = 31 * result + state.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VehicleTarget) return false

            if (vin != other.vin) return false
            if (state != other.state) return false

            return true
        }
    }

    /**
     * Only the name is compared, so two gas stations with the same name are equal targets.
     */
    class TargetGasStation(val name: String) : RouteTarget() {
        override fun toString(): String = "TargetGasStation(name=$name)"

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TargetGasStation) return false

            if (name != other.name) return false

            return true
        }
    }

    /**
     * A single instance stands for every charging station, so selecting a different charging
     * station yields an equal target with no identity of its own.
     */
    object TargetChargingStation : RouteTarget() {
        override fun toString(): String = "TargetChargingStation"

        /**
         * A fixed hash, so the one instance always hashes alike.
         */
        override fun hashCode(): Int = -1953926165

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TargetChargingStation) return false

            return true
        }
    }
}
