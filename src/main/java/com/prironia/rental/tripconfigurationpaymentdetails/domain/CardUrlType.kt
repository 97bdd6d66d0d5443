/*
 * Three plain enum constants with no fields or methods of their own.
 */
package com.prironia.rental.tripconfigurationpaymentdetails.domain

enum class CardUrlType {
    DALTEMEX,
    CHARGING,
    GAS,
}
