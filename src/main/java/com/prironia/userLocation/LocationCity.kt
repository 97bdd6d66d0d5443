/*
 * Pairs numeric location IDs with string resources holding city names, and exposes the pairing
 * only through a lookup map keyed by location ID, since both constructor properties are private.
 */
package com.prironia.userLocation

import com.prironia.R

/**
 * cityId holds an R.string resource ID, not a number from the same range as locationID.
 */
enum class LocationCity (private val locationID: Int, private val cityId: Int) {
    HAMBURG( 3, R.string.city_hamburg),
    AMSTERDAM (5, R.string.city_amsterdam),
    VIENNA (7, R.string.city_vienna),
    BERLIN (12, R.string.city_berlin),
    STUTTGART (18, R.string.city_stuttgart),
    RHINELAND (19, R.string.city_rhineland),
    MILAN (20, R.string.city_milan),
    MUNICH (26, R.string.city_munich),
    ROME (31, R.string.city_rome),
    FRANKFURT (33, R.string.city_frankfurt),
    MADRID (36, R.string.city_madrid),
    TURIN (44, R.string.city_turin),
    PARIS (48, R.string.city_paris),
    BUDAPEST (55, R.string.city_budapest),
    COPENHAGEN (52,R.string.city_copenhagen);

    companion object {
        /**
         * Entries are listed by hand, so a new constant is absent until added here;
         * locationToCityId[7] gives R.string.city_vienna, while an unlisted ID such as 4 gives
         * null.
         */
        val locationToCityId: Map<Int, Int> = HAMBURG.let{
            mapOf(
                it.locationID to it.cityId,
                AMSTERDAM.locationID to AMSTERDAM.cityId,
                VIENNA.locationID to VIENNA.cityId,
                BERLIN.locationID to BERLIN.cityId,
                STUTTGART.locationID to STUTTGART.cityId,
                RHINELAND.locationID to RHINELAND.cityId,
                MILAN.locationID to MILAN.cityId,
                MUNICH.locationID to MUNICH.cityId,
                ROME.locationID to ROME.cityId,
                FRANKFURT.locationID to FRANKFURT.cityId,
                MADRID.locationID to MADRID.cityId,
                TURIN.locationID to TURIN.cityId,
                PARIS.locationID to PARIS.cityId,
                BUDAPEST.locationID to BUDAPEST.cityId,
                COPENHAGEN.locationID to COPENHAGEN.cityId
            )
        }
    }

}
