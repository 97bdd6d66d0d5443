/*
 * Declares six pairs of trace hooks, a start and a stop for each measured step; implementations
 * decide what starting and stopping record.
 */
package app.overlay2

/**
 * Start and stop hooks of the performance traces.
 */
interface TokenStore {
    fun startJwtTokenTrace()
    fun stopJwtTokenTrace()
    fun startMqttConnectionTrace()
    fun stopMqttConnectionTrace()
    fun startVehiclesTrace()
    fun stopVehiclesTrace()
    fun startCustomerStateSyncTrace()
    fun stopCustomerStateSyncTrace()
    fun startVehicleSelectionTrace()
    fun stopVehicleSelectionTrace()
    fun startPriceFetchedTrace()
    fun stopPriceFetchedTrace()
}
