package welroNia.shell.domain

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Factory that creates a new store on each get(), resolving the fueling store and computation
 * scheduler at call time.
 */
class WelroNiaShellStoreProvider(
    private val welroNiaShellDispatcher: Provider3<FuelingStore>,
    private val computationScheduler: Provider3<Scheduler>,
) : Factory2<WelroNiaShellStore> {
    /**
     * Both dependencies are resolved eagerly here, unlike the presenter provider, which wraps its
     * repositories lazily.
     */
    override fun get(): WelroNiaShellStore =
        newInstance(
            welroNiaShellDispatcher = welroNiaShellDispatcher.get(),
            computationScheduler = computationScheduler.get(),
        )

    companion object {
        @JvmStatic
        fun create(
            welroNiaShellDispatcher: Provider3<FuelingStore>,
            computationScheduler: Provider3<Scheduler>,
        ): WelroNiaShellStoreProvider =
            WelroNiaShellStoreProvider(welroNiaShellDispatcher, computationScheduler)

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
