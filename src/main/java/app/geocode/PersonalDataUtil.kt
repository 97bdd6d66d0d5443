/*
 * Helpers that copy personal data with new coordinates and turn that data into a map place.
 */
package app.geocode

import account.PersonalData
import app.info.display.AddressFormatter
import com.google.android.gms.maps.model.LatLng
import search.model.Place

/**
 * Copies every field and replaces only the coordinates in a new object.
 */
fun withAddressLatLng(data: PersonalData, latLng: LatLng) =
        PersonalData(data.username,
                data.firstName,
                data.lastName,
                data.addressStreet,
                data.addressZipCode,
                data.addressCity,
                data.mobilePhone,
                data.email,
                data.language,
                latLng)

/**
 * Splits userAddress into two display parts. It throws IllegalStateException when the coordinates
 * are missing, so call it only after they are set.
 */
fun PersonalData.toPlace(): Place =
        Place(AddressFormatter.extractFirstPart(userAddress),
                AddressFormatter.extractSecondPart(userAddress),
                null,
                addressLatLng ?: error("Address coordinates must not be null"),
                true)
