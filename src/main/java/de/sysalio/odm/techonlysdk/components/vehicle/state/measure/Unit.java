package de.sysalio.odm.techonlysdk.components.vehicle.state.measure;

/**
 * This enum delivers unit representation.
 *
 */
public enum Unit {
    /**
     * Unit of measure for electric potential difference.
     */
    VOLT("V"),

    /**
     * Proportion related to one hundred.
     */
    PERCENT("%"),

    /**
     * Unit of measure for lengths of 1000 meters.
     */
    KILOMETERS("km"),

    /**
     * Unit of measure for speed of movement.
     */
    KILOMETERS_PER_HOUR("km/h"),

    /**
     * Non-SI unit of measure for liquids.
     */
    LITERS("l"),

    /**
     * unit of measure for electric potential difference, though one thousandth part of a volt.
     */
    MILLI_VOLT("mV"),

    /**
     * Unit of measure for quantity of liquid in one thousandth part of liter.
     */
    MILLI_LITERS("ml"),

    /**
     * Counting unit for liquid volume in one millionth part of liter.
     */
    MICRO_LITERS("ul"),

    /**
     * Unit of measure for power, though one thousandth part of an watt.
     */
    MILLI_WATTS("mW"),

    /**
     * Unit of measure for lengths of one thousandth part of a metre.
     */
    MILLI_METERS("mm"),

    /**
     * Unit of measure for lengths of one hundredth part of a metre.
     */
    CENTI_METERS("cm");

    /**
     * The short symbol printed by Measure.toString; each constant's symbol is fixed when the enum
     * loads.
     */
    private String unit;

    /**
     * Every constant passes a distinct symbol, so a symbol identifies exactly one unit.
     */
    Unit(String unit) {
        this.unit = unit;
    }

    /**
     * Get unit as string.
     *
     * @return the unit
     */
    public String getUnit() {
        // Returns the symbol only, for example "km/h" for KILOMETERS_PER_HOUR and "ul" for
        // MICRO_LITERS, not the constant name.
        return unit;
    }
}
