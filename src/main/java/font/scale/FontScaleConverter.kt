/*
 * Converts font sizes between sp and dp using two parallel lookup tables, one for each unit,
 * paired by index. Both directions share interpolate, which works on the absolute value, searches
 * the source table and restores the sign at the end. Inputs below the first entry are interpolated
 * from the origin. Inputs at or past the last entry are scaled by the ratio of the last pair.
 */
package font.scale

import kotlin.math.abs
import kotlin.math.sign

class FontScaleConverter internal constructor(
    private val fromSp: FloatArray,
    private val toDp: FloatArray,
) : FontScaler {
    /**
     * Construction throws IllegalArgumentException unless both tables have the same nonzero
     * length, so interpolate can always read index 0 and the last index.
     */
    init {
        require(fromSp.size == toDp.size && fromSp.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun dpToSp(dp: Float): Float {
        return interpolate(dp, toDp, fromSp)
    }

    override fun spToDp(sp: Float): Float {
        return interpolate(sp, fromSp, toDp)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is FontScaleConverter) return false
        return fromSp.contentEquals(other.fromSp) &&
                toDp.contentEquals(other.toDp)
    }

    override fun hashCode(): Int {
        var result = fromSp.contentHashCode()
        result = 31 * result + toDp.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSp.contentToString() +
                ", toDpValues=" + toDp.contentToString() +
                '}'
    }

    companion object {
        private fun interpolate(sourceValue: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
            val absSourceValue = abs(sourceValue)
            val sign = sign(sourceValue)
            // binarySearch needs sourceValues in ascending order; because dpToSp searches toDp,
            // both tables must be ascending. A miss returns -(insertionPoint) - 1.
            var pos = sourceValues.binarySearch(absSourceValue)
            var result: Float
            if (pos >= 0) {
                // Exact value found at index pos
                result = targetValues[pos]
            } else {
                // The input does not match one of the values in the table. After the
                // increment, -pos - 1 is the nearest index lower than the input value
                pos++
                // The last valid index into sourceValues
                val lastIndex = sourceValues.size - 1
                // After pos++, -pos - 1 equals insertionPoint - 1. Example with fromSp [10, 20],
                // toDp [15, 25] and sp 30: the search returns -3, pos becomes -2 and -pos - 1 is
                // 1, which reaches lastIndex, so the result is 30 * 25 / 20 = 37.5.
                if (-pos - 1 >= lastIndex) {
                    val lastFromSize = sourceValues[sourceValues.size - 1]
                    val lastToSize = targetValues[sourceValues.size - 1]
                    return if (lastFromSize == 0f) {
                        0f
                    } else {
                        // This multiplies the signed input, so the sign is already right and the
                        // method returns before the sign step at the end.
                        sourceValue * (lastToSize / lastFromSize)
                    }
                } else {
                    var fromStart: Float
                    var toStart: Float
                    var fromEnd: Float
                    var toEnd: Float
                    // An index of -1 means the input is smaller than the first entry. For example,
                    // sp 5 with fromSp [10, 20] searches to -1 and pos becomes 0, so (0, 0) acts
                    // as the lower point.
                    if (-pos - 1 == -1) {
                        // Between [0,0] and [x, y], interpolate between (x, y) and (0,0).
                        fromStart = 0f
                        toStart = 0f
                        fromEnd = sourceValues[0]
                        toEnd = targetValues[0]
                    } else {
                        // Here the input lies strictly between entries -pos - 1 and -pos. For
                        // example, sp 15 with fromSp [10, 20] uses indices 0 and 1.
                        fromStart = sourceValues[-pos - 1]
                        fromEnd = sourceValues[-pos]
                        toStart = targetValues[-pos - 1]
                        toEnd = targetValues[-pos]
                    }
                    result = PanelData.interpolate(toStart, toEnd, fromStart, fromEnd, absSourceValue)
                }
            }
            // Puts the input's sign back, so -15 converts to the negative of what 15 converts to;
            // an input of 0 gives 0.
            result *= sign
            return result
        }
    }
}
