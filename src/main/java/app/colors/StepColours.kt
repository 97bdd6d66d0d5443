/*
 * Holds two colour ints as an immutable, value-compared pair.
 */
package app.colors

data class StepColours(val firstHalfColor: Int, val secondHalfColour: Int)
