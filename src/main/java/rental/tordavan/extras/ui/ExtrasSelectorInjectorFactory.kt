/*
 * Dagger factory that builds an ExtrasSelectorActivityInjector around the members injector taken
 * from its provider.
 */
package rental.tordavan.extras.ui

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class ExtrasSelectorInjectorFactory(private val injector: Provider<MembersInjector<ExtrasSelectorActivity>>) : Factory<ExtrasSelectorActivityInjector> {

    /**
     * Calls the provider on every get, so each result wraps whatever that provider returns at that
     * moment.
     */
    override fun get(): ExtrasSelectorActivityInjector = newInjector(injector.get())

    companion object {

        @JvmStatic
        fun create(injector: Provider<MembersInjector<ExtrasSelectorActivity>>) =
                ExtrasSelectorInjectorFactory(injector)

        fun newInjector(injector: MembersInjector<ExtrasSelectorActivity>) = ExtrasSelectorActivityInjector(injector)
    }
}
