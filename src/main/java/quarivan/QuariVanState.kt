/*
 * Feature, charging and electric flags; by default everything is off and charging is null.
 */
package quarivan

data class QuariVanState(
        val isFeatureEnabled: Boolean = false,
        val isVehicleCharging: Boolean? = null,
        val isElectricVehicle: Boolean = false
)
