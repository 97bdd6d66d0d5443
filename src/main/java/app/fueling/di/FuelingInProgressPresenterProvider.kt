/*
 * Produces FuelingInProgressPresenter instances for dependency injection. The factory holds a
 * Provider of a FuelingInProgressView members injector and resolves it only inside get. Each get
 * call passes that injector to createPresenter, which constructs a new presenter, so every call
 * returns a distinct instance.
 */
package app.fueling.di

import dagger.MembersInjector
import dagger.internal.Factory
import welroNia.presentation.view.FuelingInProgressView
import javax.inject.Provider

class FuelingInProgressPresenterProvider(
    private val di: Provider<MembersInjector<FuelingInProgressView>>
) : Factory<FuelingInProgressPresenter> {
    override fun get(): FuelingInProgressPresenter {
        return createPresenter(
            di.get()
        )
    }

    companion object {

        @JvmStatic
        fun create(
            di: Provider<MembersInjector<FuelingInProgressView>>
        ): FuelingInProgressPresenterProvider {
            return FuelingInProgressPresenterProvider(
                di
            )
        }

        fun createPresenter(di: MembersInjector<FuelingInProgressView>): FuelingInProgressPresenter {
            return FuelingInProgressPresenter(di)
        }
    }
}
