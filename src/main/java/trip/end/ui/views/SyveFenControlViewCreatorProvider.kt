/*
 * A Dagger Factory that hands out SyveFenControlViewCreator instances, keeping a Provider of the
 * view's members injector rather than the injector itself.
 */
package trip.end.ui.views

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

@Suppress("unused")
class SyveFenControlViewCreatorProvider(
    private val injector: Provider<MembersInjector<SyveFenControlView>>
) : Factory<SyveFenControlViewCreator> {

    companion object {

        @JvmStatic
        fun create(injector: Provider<MembersInjector<SyveFenControlView>>): SyveFenControlViewCreatorProvider = SyveFenControlViewCreatorProvider(
            injector
        )

        fun newCreator(injector: MembersInjector<SyveFenControlView>) = SyveFenControlViewCreator(
            injector
        )
    }

    /**
     * Each call reads the Provider again and builds a new creator through newCreator, so no
     * creator is cached between calls.
     */
    override fun get(): SyveFenControlViewCreator {
        return newCreator(
            injector.get()
        )
    }
}
