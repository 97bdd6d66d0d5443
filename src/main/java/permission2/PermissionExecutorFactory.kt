/*
 * A Dagger-style factory object whose get builds a new scheduling provider, and with it a new
 * executor, on every call.
 */
package permission2

import dagger.internal.Factory

object PermissionExecutorFactory : Factory<BmwSdkPermissionSchedulingProvider> {
    override fun get() = createPermissionExecutor()

    @JvmStatic
    fun create(): PermissionExecutorFactory = this

    @JvmStatic
    fun createPermissionExecutor() = BmwSdkPermissionSchedulingProvider()
}
