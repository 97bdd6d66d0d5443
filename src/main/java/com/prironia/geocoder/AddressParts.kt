/*
 * Groups the optional city, street and house number of an address.
 */
package com.prironia.geocoder

data class AddressParts(val city: String?, val street: String?, val houseNumber: String?)
