/*
 * Outer and nested data classes marked with AssertionMarker, which R8ResultChecker reads back by
 * reflection to confirm annotations and metadata survived the build.
 */
package com.prironia.assertion

import androidx.annotation.Keep
import sysalio.velbetia.sdk.assertion.AssertionMarker

@Keep
@AssertionMarker
data class R8AssertionOuterClass(
    @AssertionMarker
    val dataClassParameter: String
) {
    @Keep
    @AssertionMarker
    data class R8AssertionNestedClass(
        @AssertionMarker
        val nestedDataClassParameter: String
    )
}
