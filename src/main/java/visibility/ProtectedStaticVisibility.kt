/*
 * Defines the "protected_static" visibility with its flag true. It overrides only the rendered
 * text and d(), keeping the inherited a.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.e0_2
import kotlin.reflect.jvm.internal.impl.descriptors.f0_2

internal object ProtectedStaticVisibility : f0_2("protected_static", true) {
    public override fun b(): String = "protected/*protected static*/"
    public override fun d(): f0_2 = e0_2.g_2.c
}
