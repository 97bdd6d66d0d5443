/*
 * Defines the "protected_and_package" visibility with its flag true, ranking like the package
 * visibility except for one value.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.e0_2
import kotlin.reflect.jvm.internal.impl.descriptors.f0_2

internal object ProtectedAndPackageVisibility : f0_2("protected_and_package", true) {
    public override fun a(visibility: f0_2): Int? {
        if (this == visibility) return 0
        // This one value gets null, meaning no ordering. The check must precede the e0_2.a.b test,
        // or that value would get 1 or -1.
        if (visibility === e0_2.b_2.c) return null
        return if (e0_2.a.b(visibility)) 1 else -1
    }

    public override fun b(): String = "protected/*protected and package*/"
    public override fun d(): f0_2 = e0_2.g_2.c
}
