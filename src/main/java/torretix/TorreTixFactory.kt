/*
 * Dagger-style factory that builds a DamageReportingDialogPresenter from a controller and a
 * scheduler, each pulled from its Provider whenever get() runs.
 */
package torretix

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import trip.damages.reported.domain.DamageReportingDialogController

class TorreTixFactory(
    private val interactor: Provider<DamageReportingDialogController>,
    private val mainThread: Provider<Scheduler>,
) : Factory<DamageReportingDialogPresenter> {
    /**
     * Each call resolves both providers and constructs a new presenter, since this class keeps no
     * cached instance.
     */
    override fun get(): DamageReportingDialogPresenter {
        return createPresenter(
            interactor.get(),
            mainThread.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            interactor: Provider<DamageReportingDialogController>,
            mainThread: Provider<Scheduler>,
        ): TorreTixFactory = TorreTixFactory(interactor, mainThread)

        /**
         * Builds the presenter from ready instances, without any Provider lookup.
         */
        fun createPresenter(
            interactor: DamageReportingDialogController,
            mainThread: Scheduler,
        ): DamageReportingDialogPresenter {
            return DamageReportingDialogPresenter(interactor, mainThread)
        }
    }
}
