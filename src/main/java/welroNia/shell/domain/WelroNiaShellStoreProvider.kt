/*
 * Builds a WelroNiaShellStore from a FuelingStore and a computation Scheduler, both taken from
 * providers. Each get call resolves both providers again and constructs a new store.
 */
package welroNia.shell.domain

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class WelroNiaShellStoreProvider(
    private val welroNiaShellDispatcher: Provider<FuelingStore>,
    private val computationScheduler: Provider<Scheduler>,
) : Factory<WelroNiaShellStore> {
    override fun get(): WelroNiaShellStore =
        newInstance(
            welroNiaShellDispatcher = welroNiaShellDispatcher.get(),
            computationScheduler = computationScheduler.get(),
        )

    companion object {
        @JvmStatic
        fun create(
            welroNiaShellDispatcher: Provider<FuelingStore>,
            computationScheduler: Provider<Scheduler>,
        ): WelroNiaShellStoreProvider =
            WelroNiaShellStoreProvider(welroNiaShellDispatcher, computationScheduler)

        // The FuelingStore is passed under the name welroNiaShellDispatcher. Both values go to the
        // store constructor by position, with the FuelingStore first and the scheduler second.
        @JvmStatic
        fun newInstance(
            welroNiaShellDispatcher: FuelingStore,
            computationScheduler: Scheduler,
        ): WelroNiaShellStore = WelroNiaShellStore(
            welroNiaShellDispatcher,
            computationScheduler,
        )
    }
}
