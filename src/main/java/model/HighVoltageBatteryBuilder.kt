package model

import de.sysalio.odm.techonlysdk.components.vehicle.state.HighVoltageBattery
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure

/**
 * The vehicle state read from the SDK's protobuf: fields are set one by one, unset ones stay null.
 */
class HighVoltageBatteryBuilder : HighVoltageBattery {
    private var chargingState: HighVoltageBattery.ChargingState? = null
    private var stateOfCharge: Measure? = null

    fun chargingState(value: HighVoltageBattery.ChargingState?) = apply { chargingState = value }
    fun stateOfCharge(value: Measure?) = apply { stateOfCharge = value }

    override fun getChargingState(): HighVoltageBattery.ChargingState? = chargingState
    override fun getStateOfCharge(): Measure? = stateOfCharge
}
