package de.sysalio.odm.techonlysdk.components.vehicle.state.measure;

import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

/**
 * Measure class has number and Unit, This is used in conjunction with other interfaces.
 * For eg, Windows interface with Measure.
 *
 */
public class Measure {

    private Number number;
    private Unit unit;

    /**
     * Constructs a new instance of class with specific number and unit representation.
     *
     * @param number number for constructing Measure
     * @param unit unit for constructing Measure
     */
    public Measure(Number number, Unit unit) {
        // Both parts are required so that getNumber, getUnit and toString never see null.
        if (number == null || unit == null) {
            throw new InternalVelbeTiaException("A valid number and a unit representation are necessary.");
        }

        // The fields are never reassigned after construction, so a Measure keeps the value it was
        // built with.
        this.number = number;
        this.unit = unit;
    }

    /**
     * Get the value of number.
     *
     * @return the number
     */
    public Number getNumber() {
        return number;
    }

    /**
     * Get unit.
     *
     * @return the unit
     */
    public Unit getUnit() {
        return unit;
    }

    @Override
    public String toString() {
        // Uses the unit's short symbol, for example a Measure of 12 and KILOMETERS prints as "12
        // km".
        return number + " " + unit.getUnit();
    }
}
