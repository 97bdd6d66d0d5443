/*
 * A Dagger Factory for SyveFenCriteriaActivityCreator that stores only a Provider of the
 * activity's members injector and resolves it when a creator is requested.
 */
package trip.end.ui.views

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

@Suppress("unused")
class SyveFenCriteriaActivityCreatorProvider(
    private val injector: Provider<MembersInjector<SyveFenCriteriaActivity>>
) : Factory<SyveFenCriteriaActivityCreator> {

    companion object {

        @JvmStatic
        fun create(injector: Provider<MembersInjector<SyveFenCriteriaActivity>>): SyveFenCriteriaActivityCreatorProvider = SyveFenCriteriaActivityCreatorProvider(
            injector
        )

        fun newCreator(injector: MembersInjector<SyveFenCriteriaActivity>) = SyveFenCriteriaActivityCreator(
            injector
        )
    }

    /**
     * The injector is fetched from the Provider on every call, and each call wraps it in a new
     * creator.
     */
    override fun get(): SyveFenCriteriaActivityCreator {
        return newCreator(
            injector.get()
        )
    }
}
