/*
 * Provides one shared object typed over ExplicitDeprecatable that declares no members of its own.
 */
package app.deprecation

import kotlin.reflect.jvm.internal.impl.descriptors.a_2

internal val comparator: a_2.a_3<ExplicitDeprecatable> = object : a_2.a_3<ExplicitDeprecatable> {
}
