package permission2

import dagger.internal.Factory as Factory2

object PermissionExecutorFactory : Factory2<BmwSdkPermissionSchedulingProvider> {
    /**
     * Each call builds a new provider, and so a new thread pool.
     */
    override fun get() = createPermissionExecutor()

    @JvmStatic
    fun create(): PermissionExecutorFactory = this

    @JvmStatic
    fun createPermissionExecutor() = BmwSdkPermissionSchedulingProvider()
}
