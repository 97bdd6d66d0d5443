/*
 * Folds floats to their maximum (h) or minimum (i), starting from the first argument: h(1f, 3f,
 * 2f) steps through 1, 3, 3 and returns 3f, and with no rest the first argument comes back
 * unchanged.
 */
package ta

import kotlin.math.max
import kotlin.math.min

open class d_2 : c_2() {


    companion object {
        @JvmStatic
        fun h(first: Float, vararg rest: Float): Float {
            var result = first
            rest.forEach { result = max(result, it) }
            return result
        }

        @JvmStatic
        fun i(first: Float, vararg rest: Float): Float {
            var result = first
            rest.forEach { result = min(result, it) }
            return result
        }
    }
}
