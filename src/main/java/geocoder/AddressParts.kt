/*
 * Holds optional city, street and house number parts of an address.
 */
package geocoder

data class AddressParts(val city: String?, val street: String?, val houseNumber: String?)
