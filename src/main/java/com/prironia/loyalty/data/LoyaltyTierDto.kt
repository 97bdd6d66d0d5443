/*
 * Holds loyalty points, tier name and tier expiry date; every field may be null.
 */
package com.prironia.loyalty.data

data class LoyaltyTierDto(val points: Int?, val tier: String?, val tierExpirationDate: String?)
