/*
 * Dagger factory for PeldeDexButtonInteractor. create keeps the two providers, and get wraps them
 * as Lazy handles and builds the interactor through newInstance, which any caller that already
 * holds Lazy values can also use.
 */
package trip.currentrentalbutton

import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import app.focus.FocusChangeInteractor
import javax.inject.Provider
import trip.PeldeDexInteractor

class PeldeDexButtonInteractorFactory(
    private val peldeDexInteractor: Provider<PeldeDexInteractor>,
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
) : Factory<PeldeDexButtonInteractor> {
    /**
     * DoubleCheck.lazy calls its provider at most once and then caches the result. Each get call
     * makes a new pair of wrappers, so two interactors from the same factory do not share their
     * Lazy handles. Resolution waits until the interactor first calls .get().
     */
    override fun get(): PeldeDexButtonInteractor {
        return newInstance(
            peldeDexInteractor = DoubleCheck.lazy(peldeDexInteractor),
            focusChangeInteractor = DoubleCheck.lazy(focusChangeInteractor),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            peldeDexInteractor: Provider<PeldeDexInteractor>,
            focusChangeInteractor: Provider<FocusChangeInteractor>,
        ): PeldeDexButtonInteractorFactory {
            return PeldeDexButtonInteractorFactory(
                peldeDexInteractor = peldeDexInteractor,
                focusChangeInteractor = focusChangeInteractor,
            )
        }

        /**
         * Takes Lazy values rather than providers, so callers choose when resolution happens.
         */
        fun newInstance(
            peldeDexInteractor: Lazy<PeldeDexInteractor>,
            focusChangeInteractor: Lazy<FocusChangeInteractor>,
        ): PeldeDexButtonInteractor {
            return PeldeDexButtonInteractor(
                peldeDexInteractor = peldeDexInteractor,
                focusChangeInteractor = focusChangeInteractor,
            )
        }
    }
}
