package math

/**
 * Returns:
 * -1 for numbers less than zero,
 *  0 for zero, and
 *  1 for numbers greater than zero.
 */
fun Int.sign(): Int = with(MathUtils) { sign() }

/**
 * Returns:
 * -1 for numbers less than zero,
 *  0 for zero, and
 *  1 for numbers greater than zero.
 */
fun Long.sign(): Int = with(MathUtils) { sign() }

/**
 * Rounds up or down this [Double] value to [Int].
 *
 * If the fractional part is >= 0.5 rounds up, otherwise rounds down.
 */
fun Double.roundToInt(): Int = with(MathUtils) { roundToInt() }

/**
 * Rounds up or down this [Float] value to [Int].
 *
 * If the fractional part is >= 0.5 rounds up, otherwise rounds down.
 */
fun Float.roundToInt(): Int = with(MathUtils) { roundToInt() }

/**
 * Rounds up or down this [Double] value to [Long].
 *
 * If the fractional part is >= 0.5 rounds up, otherwise rounds down.
 */
fun Double.roundToLong(): Long = with(MathUtils) { roundToLong() }

/**
 * Rounds up or down this [Float] value to [Long].
 *
 * If the fractional part is >= 0.5 rounds up, otherwise rounds down.
 */
fun Float.roundToLong(): Long = with(MathUtils) { roundToLong() }
