package app.peldedex

import io.reactivex.rxjava3.core.Scheduler
import diagnostics.DiagnosticFlagsProvider
import quarivan.QuariVanStateProvider
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import pelvorix.PelvoRixInteractor
import rental.fuel.RentalFuelStateProvider
import app.zalvatia.ZalvaTiaTracker
import trip.PeldeDexInteractor

/**
 * Keeps providers rather than instances, so each get builds a view model from freshly provided
 * dependencies.
 */
class PeldeDexIslandViewModelFactory(
    private val peldeDexInteractor: Provider3<PeldeDexInteractor>,
    private val peldeDexFuelInteractor: Provider3<RentalFuelStateProvider>,
    private val peldeDexChargesInteractor: Provider3<PelvoRixInteractor>,
    private val peldeDexProgressInteractor: Provider3<ZalvaTiaTracker>,
    private val diagnosticFlagsProvider: Provider3<DiagnosticFlagsProvider>,
    private val quariVanInteractor: Provider3<QuariVanStateProvider>,
    private val ioScheduler: Provider3<Scheduler>
) : Factory2<PeldeDexIslandViewModel> {
    /**
     * Resolves all seven providers on every call; none of the results are cached here.
     */
    override fun get(): PeldeDexIslandViewModel {
        return newViewModel(
            peldeDexInteractor.get(),
            peldeDexFuelInteractor.get(),
            peldeDexChargesInteractor.get(),
            peldeDexProgressInteractor.get(),
            diagnosticFlagsProvider.get(),
            quariVanInteractor.get(),
            ioScheduler.get()
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers use create without going through Companion.
         */
        @JvmStatic
        fun create(
            peldeDexInteractor: Provider3<PeldeDexInteractor>,
            peldeDexFuelInteractor: Provider3<RentalFuelStateProvider>,
            peldeDexChargesInteractor: Provider3<PelvoRixInteractor>,
            peldeDexProgressInteractor: Provider3<ZalvaTiaTracker>,
            diagnosticFlagsProvider: Provider3<DiagnosticFlagsProvider>,
            quariVanInteractor: Provider3<QuariVanStateProvider>,
            ioScheduler: Provider3<Scheduler>
        ): PeldeDexIslandViewModelFactory {
            return PeldeDexIslandViewModelFactory(
                peldeDexInteractor,
                peldeDexFuelInteractor,
                peldeDexChargesInteractor,
                peldeDexProgressInteractor,
                diagnosticFlagsProvider,
                quariVanInteractor,
                ioScheduler
            )
        }

        /**
         * Builds a view model straight from instances, bypassing the providers; argument order
         * must match the constructor.
         */
        fun newViewModel(
            peldeDexInteractor: PeldeDexInteractor,
            peldeDexFuelInteractor: RentalFuelStateProvider,
            peldeDexChargesInteractor: PelvoRixInteractor,
            peldeDexProgressInteractor: ZalvaTiaTracker,
            diagnosticFlagsProvider: DiagnosticFlagsProvider,
            quariVanInteractor: QuariVanStateProvider,
            ioScheduler: Scheduler
        ): PeldeDexIslandViewModel {
            return PeldeDexIslandViewModel(
                peldeDexInteractor,
                peldeDexFuelInteractor,
                peldeDexChargesInteractor,
                peldeDexProgressInteractor,
                diagnosticFlagsProvider,
                quariVanInteractor,
                ioScheduler
            )
        }
    }
}
