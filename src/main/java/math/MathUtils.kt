package math

/**
 * Mathematical functions based on [java.lang.Math].
 */
internal open class MathUtils : MathBase() {

    companion object {

        /**
         * Returns:
         * -1 for numbers less than zero,
         *  0 for zero, and
         *  1 for numbers greater than zero.
         */
        inline fun Int.sign(): Int = when {
            this < 0 -> -1
            this > 0 -> 1
            else -> 0
        }

        /**
         * Returns:
         * -1 for numbers less than zero,
         *  0 for zero, and
         *  1 for numbers greater than zero.
         */
        inline fun Long.sign(): Int = when {
            this < 0L -> -1
            this > 0L -> 1
            else -> 0
        }

        /**
         * Rounds up or down this [Double] value to [Int].
         *
         * If the fractional part is >= 0.5 rounds up, otherwise rounds down.
         */
        inline fun Double.roundToInt(): Int {
            // NaN is rejected here because Math.round would silently return 0 for it.
            if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // Math.round on a Double returns Long, so out-of-range values are clamped before
            // narrowing; otherwise toInt would wrap.
            if (this > Int.MAX_VALUE) return Int.MAX_VALUE
            if (this < Int.MIN_VALUE) return Int.MIN_VALUE
            // Math.round rounds half up, so -2.5 gives -2 and 2.5 gives 3.
            return Math.round(this).toInt()
        }

        /**
         * Rounds up or down this [Float] value to [Int].
         *
         * If the fractional part is >= 0.5 rounds up, otherwise rounds down.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun Float.roundToInt(): Int {
            // Math.round(Float) already returns Int and saturates at the Int bounds, so no
            // clamping is needed.
            if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return Math.round(this)
        }


        /**
         * Rounds up or down this [Double] value to [Long].
         *
         * If the fractional part is >= 0.5 rounds up, otherwise rounds down.
         */
        inline fun Double.roundToLong(): Long {
            // Math.round(Double) saturates at the Long bounds itself, so only NaN needs a check.
            if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return Math.round(this)
        }

        /**
         * Rounds up or down this [Float] value to [Long].
         *
         * If the fractional part is >= 0.5 rounds up, otherwise rounds down.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun Float.roundToLong(): Long = toDouble().roundToLong()
    }
}
