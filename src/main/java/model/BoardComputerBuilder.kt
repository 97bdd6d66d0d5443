/*
 * Holds a vehicle's board-computer readings as nullable Measure values. Each setter stores one
 * reading and returns the same builder, so calls chain, and the object itself is the BoardComputer
 * whose getters hand back what was stored. There is no build step: the instance is used as it is
 * once the wanted readings are set.
 */
package model

import de.sysalio.odm.techonlysdk.components.vehicle.state.BoardComputer
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure

/**
 * The vehicle state read from the SDK's protobuf: fields are set one by one, unset ones stay null.
 */
class BoardComputerBuilder : BoardComputer {
    /**
     * Every reading starts as null and stays null until its setter runs, so a reading the source
     * never supplies reads back as null.
     */
    private var mileage: Measure? = null
    private var reachElectric: Measure? = null
    private var reachCombined: Measure? = null
    private var reachConventional: Measure? = null
    private var speed: Measure? = null
    private var fuelLevel: Measure? = null
    private var runningFuelConsumption: Measure? = null
    private var runningEnergyConsumption: Measure? = null

    /**
     * Calling a setter again replaces the earlier value, and passing null clears it.
     */
    fun mileage(value: Measure?) = apply { mileage = value }
    fun reachElectric(value: Measure?) = apply { reachElectric = value }
    fun reachCombined(value: Measure?) = apply { reachCombined = value }
    fun reachConventional(value: Measure?) = apply { reachConventional = value }
    fun speed(value: Measure?) = apply { speed = value }
    fun fuelLevel(value: Measure?) = apply { fuelLevel = value }
    fun runningFuelConsumption(value: Measure?) = apply { runningFuelConsumption = value }
    fun runningEnergyConsumption(value: Measure?) = apply { runningEnergyConsumption = value }

    override fun getMileage(): Measure? = mileage
    override fun getReachElectric(): Measure? = reachElectric
    override fun getReachCombined(): Measure? = reachCombined
    override fun getReachConventional(): Measure? = reachConventional
    override fun getSpeed(): Measure? = speed
    override fun getFuelLevel(): Measure? = fuelLevel
    override fun getRunningFuelConsumption(): Measure? = runningFuelConsumption
    override fun getRunningEnergyConsumption(): Measure? = runningEnergyConsumption
}
