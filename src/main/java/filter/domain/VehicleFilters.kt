/*
 * Holds a vehicle filter selection and tests single vehicles against it, one criterion per match
 * method. For series, attributes, seats and engine type an empty set means no restriction, while
 * the fuel range is always checked. The selection can be compared by value, checked against the
 * untouched defaults with isDefault, and converted into the RadarFiltersDto form by
 * toRadarFilters.
 */
package filter.domain

import java.util.Locale
import model.Vehicle
import model.VehicleAttrs
import model.VehicleAttrs.COMBUSTION
import model.VehicleAttrs.ELECTRIC
import model.VehicleAttrs.FIVE_SEATS
import model.VehicleAttrs.FOUR_SEATS
import model.VehicleAttrs.TWO_SEATS
import radar.FuelLevelFilterDto
import radar.RadarFiltersDto
import vehicle.BuildSeries

class VehicleFilters(val series: Set<BuildSeries> = emptySet(),
                     val attributes: Set<VehicleAttrs> = emptySet(),
                     val seatNumberAttributeFilter: Set<VehicleAttrs> = emptySet(),
                     val engineTypeAttributeFilter: Set<VehicleAttrs> = emptySet(),
                     val filterFuelLevel: Pair<Float, Float> = DEFAULT_FUEL_LEVEL) {

    companion object Defaults {
        /**
         * isDefault compares against this exact pair, so a range such as 0f to 99f counts as a
         * user choice.
         */
        val DEFAULT_FUEL_LEVEL = 0f to 100f
    }


    /**
     * Computed once when the object is built, and left out of equals and hashCode.
     */
    val seriesCount = series.size

    private fun engineTypeOf(vehicle: Vehicle): VehicleAttrs = if (vehicle.isElectric) ELECTRIC else COMBUSTION

    /**
     * Seating other than 2, 4 or 5 gives null, so with a non-empty seat filter such a vehicle
     * never matches: a 7-seater against {FOUR_SEATS} fails.
     */
    private fun seatAttributeOf(vehicle: Vehicle): VehicleAttrs? {
        when (vehicle.buildSeries.seating) {
            2 -> return TWO_SEATS
            4 -> return FOUR_SEATS
            5 -> return FIVE_SEATS
        }
        return null
    }

    fun matchesSeries(vehicle: Vehicle): Boolean = this.series.isEmpty() || this.series.contains(vehicle.buildSeries)

    /**
     * Every selected attribute must be present: {CHILD_SEAT, BIKE_RACK} rejects a vehicle that has
     * only CHILD_SEAT.
     */
    fun matchesAttributes(vehicle: Vehicle): Boolean =
            this.attributes.isEmpty() || vehicle.attributes.containsAll(this.attributes)

    /**
     * Both bounds are inclusive: with 20f to 80f, a level of 80 passes and 80.5 fails.
     */
    fun matchesFuelLevel(vehicle: Vehicle): Boolean = this.filterFuelLevel.first <= vehicle.fuelLevel
            && this.filterFuelLevel.second >= vehicle.fuelLevel


    /**
     * Within the set any entry is enough, so {ELECTRIC, COMBUSTION} admits every vehicle; a
     * non-electric vehicle counts as COMBUSTION.
     */
    fun matchesEngineType(vehicle: Vehicle): Boolean =
            this.engineTypeAttributeFilter.isEmpty() || this.engineTypeAttributeFilter.contains(engineTypeOf(vehicle))

    fun matchesSeatNumber(vehicle: Vehicle): Boolean =
            this.seatNumberAttributeFilter.isEmpty() || this.seatNumberAttributeFilter.contains(seatAttributeOf(vehicle))

    /**
     * Compares the five constructor values, the same fields that hashCode mixes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleFilters) return false

        if (series != other.series) return false
        if (attributes != other.attributes) return false
        if (seatNumberAttributeFilter != other.seatNumberAttributeFilter) return false
        if (engineTypeAttributeFilter != other.engineTypeAttributeFilter) return false
        if (filterFuelLevel != other.filterFuelLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = series.hashCode()
        result = 31 * result + attributes.hashCode()
        result = 31 * result + seatNumberAttributeFilter.hashCode()
        result = 31 * result + engineTypeAttributeFilter.hashCode()
        result = 31 * result + filterFuelLevel.hashCode()
        return result
    }

    fun isDefault() = this.series.isEmpty() && this.attributes.isEmpty()
            && this.seatNumberAttributeFilter.isEmpty() && this.engineTypeAttributeFilter.isEmpty() && this.filterFuelLevel == DEFAULT_FUEL_LEVEL


    /**
     * The engine and seat sets must hold only the attribute kinds mapped below; any other value
     * makes this throw IllegalStateException.
     */
    fun toRadarFilters(): RadarFiltersDto {
        val series = series.map { it.buildSeriesId.uppercase(Locale.getDefault()) }
        val engineTypes = engineTypeAttributeFilter.map {
            when (it) {
                ELECTRIC -> "ED"
                COMBUSTION -> "CE"
                else -> throw IllegalStateException("Misplaced $it inside the $engineTypeAttributeFilter list. Cannot map it")
            }
        }
        val seatNumbers = seatNumberAttributeFilter.map {
            when (it) {
                TWO_SEATS -> 2
                FOUR_SEATS -> 4
                FIVE_SEATS -> 5
                else -> throw IllegalStateException("Misplaced $it inside the $seatNumberAttributeFilter list. Cannot map it")
            }
        }
        val fuelLevelFilter = FuelLevelFilterDto(filterFuelLevel.first, filterFuelLevel.second)
        // Only CHILD_SEAT and BIKE_RACK from attributes reach the DTO, as flags; other attributes
        // are dropped.
        val hasChildSeat = attributes.contains(VehicleAttrs.CHILD_SEAT)
        val hasBikeTransport = attributes.contains(VehicleAttrs.BIKE_RACK)
        return RadarFiltersDto(series, engineTypes, seatNumbers, fuelLevelFilter, hasChildSeat, hasBikeTransport)
    }

    override fun toString(): String = buildString {
        append("Filters(")
        append("series=$series, ")
        append("attributes=$attributes, ")
        append("seatNumberAttributeFilter=$seatNumberAttributeFilter, ")
        append("engineTypeAttributeFilter=$engineTypeAttributeFilter, ")
        append("filterFuelLevel=$filterFuelLevel")
        append(")")
    }
}
