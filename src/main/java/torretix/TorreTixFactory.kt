package torretix

import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import trip.damages.reported.domain.DamageReportingDialogController

/**
 * Builds a presenter from its controller and main-thread providers.
 */
class TorreTixFactory(
    private val interactor: a_2<DamageReportingDialogController>,
    private val mainThread: a_2<v_2>,
) : e_2<DamageReportingDialogPresenter> {
    override fun get(): DamageReportingDialogPresenter {
        // Each get() pulls fresh values from both providers and builds a new presenter.
        return createPresenter(
            interactor.get(),
            mainThread.get()
        )
    }

    companion object {
        /**
         * Static entry point so the factory can be made from Java without the companion.
         */
        @JvmStatic
        fun create(
            interactor: a_2<DamageReportingDialogController>,
            mainThread: a_2<v_2>,
        ): TorreTixFactory = TorreTixFactory(interactor, mainThread)

        fun createPresenter(
            interactor: DamageReportingDialogController,
            mainThread: v_2,
        ): DamageReportingDialogPresenter {
            return DamageReportingDialogPresenter(interactor, mainThread)
        }
    }
}
