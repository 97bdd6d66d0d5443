/*
 * Describes one search hit: its display text, address, coordinates, favorite flag and originating
 * term.
 */
package com.prironia.geocoder

data class SearchResult(
        @JvmField val title: String,
        @JvmField val subtitle: String?,
        @JvmField val formattedAddress: String,
        @JvmField val addressParts: AddressParts?,
        @JvmField val latitude: Double,
        @JvmField val longitude: Double,
        @JvmField val favorite: Boolean = false,
        @JvmField val searchTerm: String?)
