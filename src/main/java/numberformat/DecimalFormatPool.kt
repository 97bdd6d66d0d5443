/*
 * Holds four per-thread DecimalFormat slots, each an empty ThreadLocal that is created once when
 * the object initializes.
 */
package numberformat

import java.text.DecimalFormat

internal object DecimalFormatPool {
    private val formatPool = arrayOfNulls<ThreadLocal<DecimalFormat>>(4)
    val isDebugEnabled: Boolean = false

    init {
        for (i in formatPool.indices) {
            formatPool[i] = ThreadLocal()
        }
    }
}
