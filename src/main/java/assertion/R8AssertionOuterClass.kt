/*
 * Declares a kept data class and a nested data class, each marked GarraRioFlowEvents on the class
 * and on its constructor property, that R8ResultChecker inspects by reflection.
 */
package assertion

import annotations.GarraRioFlowEvents
import androidx.annotation.Keep

@GarraRioFlowEvents
@Keep
data class R8AssertionOuterClass(@GarraRioFlowEvents val dataClassParameter: String) {

    @GarraRioFlowEvents
    @Keep
    data class R8AssertionNestedClass(@GarraRioFlowEvents val nestedDataClassParameter: String)
}
