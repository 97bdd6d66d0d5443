/*
 * Attaches one throwable to another as suppressed, through a method found by reflection, and hands
 * out the default random source. Both methods are open, so a subclass can replace either one.
 */
package support.throwable

import java.lang.reflect.Method
import kotlin.random.Random

internal open class SuppressionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If the lookup found no matching method, the ?. call skips the invoke and the exception
        // is never attached.
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random {
        return Random.Default
    }

    // Throwable's suppression methods, looked up by reflection; null where absent
    private class SuppressionMethods {

        companion object {
            val instance = SuppressionMethods()

            val addSuppressedMethod: Method? =
                Throwable::class.java.methods
                    .asSequence()
                    .filter { it.name == "addSuppressed" }
                    .firstOrNull { it.parameterTypes.q0() == Throwable::class.java }
            val getSuppressedMethod: Method? =
                Throwable::class.java.methods
                    .asSequence()
                    .firstOrNull { it.name == "getSuppressed" }
        }
    }
}
