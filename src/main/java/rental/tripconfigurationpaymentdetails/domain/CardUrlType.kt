/*
 * Enumerates the three kinds of card link a payment detail can carry.
 */
package rental.tripconfigurationpaymentdetails.domain

enum class CardUrlType { DALTEMEX, CHARGING, GAS }
