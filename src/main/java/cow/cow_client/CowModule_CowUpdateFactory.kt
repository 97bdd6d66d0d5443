/*
 * Supplies a ReadyAwaiter to Dagger: each get() fetches a CowConnectivity from its provider and
 * passes it to module.CowUpdate, then null-checks the result before returning it.
 */
package cow.cow_client

import cow.lifecycle.CowConnectivity
import dagger.internal.Factory
import dagger.internal.Preconditions
import app.privilor.ReadyAwaiter
import javax.inject.Provider

internal class CowModule_CowUpdateFactory(
    private val module: CowModule,
    private val cowConnectivityProvider: Provider<CowConnectivity>,
) : Factory<ReadyAwaiter> {
    override fun get(): ReadyAwaiter = CowUpdate(module, this.cowConnectivityProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: CowModule,
            cowConnectivityProvider: Provider<CowConnectivity>,
        ): CowModule_CowUpdateFactory = CowModule_CowUpdateFactory(module, cowConnectivityProvider)

        // Throws NullPointerException with this message if module.CowUpdate returns null, so
        // callers never receive a null ReadyAwaiter.
        @JvmStatic
        fun CowUpdate(module: CowModule, cowConnectivity: CowConnectivity): ReadyAwaiter =
            Preconditions.checkNotNull(module.CowUpdate(cowConnectivity), "Cannot return null from a non-@Nullable @Provides method")
    }
}
