/*
 * Factory that builds a new ValbeMexPresenter on each get(). The interactor and scheduler are read
 * from their providers when get() is called, so the result depends on how each provider is scoped.
 */
package reservation.extras.ui

import app.reservation3.ExtendReservationViewModel
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class ValbeMexPresenterFactory(
    private val interactorProvider: Provider<ExtendReservationViewModel>,
    private val mainThreadProvider: Provider<Scheduler>
) : Factory<ValbeMexPresenter> {

    override fun get(): ValbeMexPresenter = createPresenter(
        interactorProvider.get(),
        mainThreadProvider.get()
    )

    companion object {
        // @JvmStatic exposes this as a static method for Java callers.
        @JvmStatic
        fun create(
            interactorProvider: Provider<ExtendReservationViewModel>,
            mainThreadProvider: Provider<Scheduler>
        ): ValbeMexPresenterFactory =
            ValbeMexPresenterFactory(
                interactorProvider,
                mainThreadProvider
            )

        // Plain construction path without providers; get() delegates here.
        fun createPresenter(
            interactor: ExtendReservationViewModel,
            mainThread: Scheduler
        ): ValbeMexPresenter = ValbeMexPresenter(
            interactor,
            mainThread
        )
    }
}
