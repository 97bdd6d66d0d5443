package de.sysalio.odm.techonlysdk.components.vehicle.state;

import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;

/**
 * This interface contains data from the vehicle board computer.
 *
 */
public interface BoardComputer {

    /**
     * Provides the most updated mileage.
     *
     * @return the mileage
     */
    Measure getMileage();

    /**
     * Provides the most updated maximum reach by the vehicle in electric mode.
     *
     * @return the reach for electric
     */
    Measure getReachElectric();

    /**
     * Provides the most updated maximum reach by the vehicle in combined mode.
     *
     * @return the reach for combined
     */
    Measure getReachCombined();

    /**
     * Provides the most updated maximum reach by the vehicle in conventional mode.
     *
     * @return the reach for conventional
     */
    Measure getReachConventional();

    /**
     * Provides the most updated current speed by the vehicle.
     *
     * @return the speed
     */
    Measure getSpeed();

    /**
     * Provides the most updated fuel level.
     *
     * @return the fuel level
     */
    Measure getFuelLevel();

    /**
     * Provides the most updated driven average fuel consumption.
     *
     * @return the running fuel consumption
     */
    Measure getRunningFuelConsumption();

    /**
     * Provides the most updated driven average energy consumption.
     *
     * @return the running energy consumption
     */
    Measure getRunningEnergyConsumption();
}
