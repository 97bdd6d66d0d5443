/*
 * Implements TokenStore by mapping each start/stop callback onto the AppTrace trace of the
 * matching Type, so whatever calls TokenStore drives Firebase Performance traces without referring
 * to them.
 */
package firebase.performance

import javax.inject.Singleton
import app.overlay2.TokenStore

@Singleton
public class TraceEventListener : TokenStore {
    /**
     * Has effect only while AppTrace collection is enabled; otherwise startTrace returns without
     * creating a trace.
     */
    override fun startJwtTokenTrace() {
        AppTrace.startTrace(AppTrace.Type.JWT_TOKEN)
    }

    /**
     * A stop with no running trace of this Type, such as one already ended when collection was
     * disabled, does nothing.
     */
    override fun stopJwtTokenTrace() {
        AppTrace.stopTrace(AppTrace.Type.JWT_TOKEN)
    }

    override fun startMqttConnectionTrace() {
        AppTrace.startTrace(AppTrace.Type.MQTT_CONNECTION)
    }

    override fun stopMqttConnectionTrace() {
        AppTrace.stopTrace(AppTrace.Type.MQTT_CONNECTION)
    }

    override fun startVehiclesTrace() {
        AppTrace.startTrace(AppTrace.Type.VEHICLES)
    }

    override fun stopVehiclesTrace() {
        AppTrace.stopTrace(AppTrace.Type.VEHICLES)
    }

    override fun startCustomerStateSyncTrace() {
        AppTrace.startTrace(AppTrace.Type.CUSTOMER_STATE_SYNC)
    }

    override fun stopCustomerStateSyncTrace() {
        AppTrace.stopTrace(AppTrace.Type.CUSTOMER_STATE_SYNC)
    }

    override fun startVehicleSelectionTrace() {
        AppTrace.startTrace(AppTrace.Type.VEHICLE_SELECTION)
    }

    override fun stopVehicleSelectionTrace() {
        AppTrace.stopTrace(AppTrace.Type.VEHICLE_SELECTION)
    }

    override fun startPriceFetchedTrace() {
        AppTrace.startTrace(AppTrace.Type.PRICE_FETCHED)
    }

    override fun stopPriceFetchedTrace() {
        AppTrace.stopTrace(AppTrace.Type.PRICE_FETCHED)
    }}
