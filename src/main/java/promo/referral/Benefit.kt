/*
 * Plain value pairing a title with a description, for one referral reward.
 */
package promo.referral

data class Benefit(val title: String, val description: String)
