package userLocation

import location.Region

// cityId and cityIcon are resource ids of the city's name and icon
enum class HardCodedCities(
    val locationId: Int,
    private val cityId: Int,
    private val cityIcon: Int
) {
    HAMBURG(3, 2131886262, 2131231481),
    AMSTERDAM(5, 2131886254, 2131231487),
    VIENNA(7, 2131886273, 2131231491),
    BERLIN(12, 2131886255, 2131231476),
    STUTTGART(18, 2131886271, 2131231477),
    RHINELAND(19, 2131886269, 2131231478),
    MILAN(20, 2131886264, 2131231479),
    MUNICH(26, 2131886266, 2131231480),
    ROME(31, 2131886270, 2131231482),
    FRANKFURT(33, 2131886261, 2131231483),
    MADRID(36, 2131886263, 2131231484),
    TURIN(44, 2131886272, 2131231485),
    PARIS(48, 2131886268, 2131231486),
    COPENHAGEN(52, 2131886259, 2131231488),
    BUDAPEST(55, 2131886256, 2131231489),
    MUNSTER(56, 2131886265, 2131231490),
    // no file gives its name's or icon's resource
    ROTTERDAM(60, 0, 0);

    companion object {
        /**
         * toMap keeps the last entry for a repeated key, so locationId values must stay unique.
         */
        val cityIdsByLocationId = values().map {
            it.locationId to it.cityId
        }.toMap()

        /**
         * Uses the same locationId keys as cityIdsByLocationId, so both maps cover the same
         * cities.
         */
        val cityIconsByLocationId = values().map {
            it.locationId to it.cityIcon
        }.toMap()

        /**
         * Munster is the only default location.
         */
        val defaultLocationIds = listOf(MUNSTER.locationId)

        /** The location ids of the hard-coded cities (the city locations keep only these). */
        val cityIds = entries.map { it.locationId.toLong() }

        /** The region of a hard-coded city's location (all of them European); null for other locations. */
        fun getRegion(locationId: Int) = Region.EU.takeIf { cityIdsByLocationId.containsKey(locationId) }
    }
}
