/*
 * Builds an EnablePumpPresenter around a members injector for EnablePumpView, which is fetched
 * from a Provider. create only stores that Provider; get is what resolves it, and each get call
 * constructs a new presenter.
 */
package app.fueling.di

import dagger.MembersInjector
import dagger.internal.Factory
import welroNia.shell.presentation.view.EnablePumpView
import javax.inject.Provider

class EnablePumpPresenterProvider(
    private val di: Provider<MembersInjector<EnablePumpView>>
) : Factory<EnablePumpPresenter> {
    override fun get(): EnablePumpPresenter {
        return createPresenter(di.get())
    }

    companion object {

        @JvmStatic
        fun create(
            di: Provider<MembersInjector<EnablePumpView>>
        ): EnablePumpPresenterProvider {
            return EnablePumpPresenterProvider(di)
        }

        fun createPresenter(di: MembersInjector<EnablePumpView>): EnablePumpPresenter {
            return EnablePumpPresenter(di)
        }
    }
}
