/*
 * Defines the "package" visibility with its flag false, ranking other f0_2 values against itself.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.e0_2
import kotlin.reflect.jvm.internal.impl.descriptors.f0_2

object PackageVisibility : f0_2("package", false) {
    /**
     * Returns 0 for itself, 1 when e0_2.a.b accepts the argument, and otherwise -1.
     */
    public override fun a(visibility: f0_2): Int? {
        if (this === visibility) return 0
        return if (e0_2.a.b(visibility)) 1 else -1
    }

    public override fun b(): String = "public/*package*/"
    public override fun d(): f0_2 = e0_2.g_2.c
}
