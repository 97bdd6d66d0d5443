/*
 * Dagger factory for ExtrasSelectorPresenter: get resolves the scheduler and view model from their
 * providers and passes them to newPresenter, which calls the constructor.
 */
package rental.tordavan.extras.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import rental.tordavan.extras.domain.ExtrasViewModel

class ExtrasSelectorPresenterFactory(private val mainThread: Provider<Scheduler>,
                       private val extrasViewModel: Provider<ExtrasViewModel>) : Factory<ExtrasSelectorPresenter> {

    /**
     * Both providers are queried on every call and a new presenter is built each time;
     * newPresenter can be used directly when the dependencies are already at hand.
     */
    override fun get(): ExtrasSelectorPresenter =
            newPresenter(mainThread.get(), extrasViewModel.get())

    companion object {

        @JvmStatic
        fun create(mainThread: Provider<Scheduler>,
                   extrasViewModel: Provider<ExtrasViewModel>): ExtrasSelectorPresenterFactory =
                ExtrasSelectorPresenterFactory(mainThread, extrasViewModel)

        fun newPresenter(mainThread: Scheduler,
                         extrasViewModel: ExtrasViewModel): ExtrasSelectorPresenter =
                ExtrasSelectorPresenter(mainThread, extrasViewModel)
    }
}
