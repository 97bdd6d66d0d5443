/*
 * Reports the key fob state and the card numbers seen in or out. Built with no arguments, it is an
 * Unknown fob with two empty sets.
 */
package com.melbebex.invers.bluetooth.vehicle

data class TagsStatus(
    val keyFobStatus: KeyFobStatus = KeyFobStatus.Unknown,
    val cardsIn: Set<Int> = emptySet(),
    val cardsOut: Set<Int> = emptySet()
) {

    enum class KeyFobStatus {
        In,
        Out,
        Unknown;

        override fun toString(): String {
            return when (this) {
                In -> "In"
                Out -> "Out"
                Unknown -> "Unknown"
            }
        }
    }
}
