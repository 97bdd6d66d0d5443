/*
 * Adds one read-only Boolean, isFlagged, to the c_2 contract.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2

interface FlaggedAnnotations : c_2 {

    val isFlagged: Boolean
}
