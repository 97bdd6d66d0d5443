/*
 * Builds PeldeDexIslandViewModel in the shape of a Dagger Factory. It keeps one Provider per
 * constructor argument and resolves them only when get is called. create wraps the seven providers
 * into a factory, and get delegates to newViewModel, which is a plain constructor call. Each get
 * asks every provider again and returns a new view model, so any sharing of dependencies is
 * decided by the providers.
 */
package app.peldedex

import io.reactivex.rxjava3.core.Scheduler
import diagnostics.DiagnosticFlagsProvider
import quarivan.QuariVanStateProvider
import dagger.internal.Factory
import javax.inject.Provider
import pelvorix.PelvoRixInteractor
import rental.fuel.RentalFuelStateProvider
import app.zalvatia.ZalvaTiaTracker
import trip.PeldeDexInteractor

/**
 * The parameter order here matches create, newViewModel and the view model's constructor, so all
 * four must be changed together.
 */
class PeldeDexIslandViewModelFactory(
    private val peldeDexInteractor: Provider<PeldeDexInteractor>,
    private val peldeDexFuelInteractor: Provider<RentalFuelStateProvider>,
    private val peldeDexChargesInteractor: Provider<PelvoRixInteractor>,
    private val peldeDexProgressInteractor: Provider<ZalvaTiaTracker>,
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    private val quariVanInteractor: Provider<QuariVanStateProvider>,
    private val ioScheduler: Provider<Scheduler>
) : Factory<PeldeDexIslandViewModel> {
    /**
     * Resolves all seven providers in constructor order. If any provider throws, the exception
     * reaches the caller and no view model is built.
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
        @JvmStatic
        fun create(
            peldeDexInteractor: Provider<PeldeDexInteractor>,
            peldeDexFuelInteractor: Provider<RentalFuelStateProvider>,
            peldeDexChargesInteractor: Provider<PelvoRixInteractor>,
            peldeDexProgressInteractor: Provider<ZalvaTiaTracker>,
            diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
            quariVanInteractor: Provider<QuariVanStateProvider>,
            ioScheduler: Provider<Scheduler>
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
         * Takes dependencies that are already resolved, so a view model can be built without any
         * Provider.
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
