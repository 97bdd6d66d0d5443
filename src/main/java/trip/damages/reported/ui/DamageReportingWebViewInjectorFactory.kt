/*
 * A Dagger factory that turns a provider of the activity's members injector into a
 * DamageReportingWebViewInjector. On each get it fetches the injector from the provider and wraps
 * it through newInstance.
 */
package trip.damages.reported.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class DamageReportingWebViewInjectorFactory(
    private val injectorProvider: Provider<MembersInjector<DamageReportingWebViewActivity>>) : Factory<DamageReportingWebViewInjector> {
    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<DamageReportingWebViewActivity>>): DamageReportingWebViewInjectorFactory {
            return  DamageReportingWebViewInjectorFactory(injector)
        }

        fun newInstance(injector: MembersInjector<DamageReportingWebViewActivity>): DamageReportingWebViewInjector {
            return DamageReportingWebViewInjector(injector)
        }
    }

    /**
     * Each call returns a new wrapper around whatever injector the provider gives at that moment.
     */
    override fun get(): DamageReportingWebViewInjector {
        return DamageReportingWebViewInjectorFactory.newInstance(injectorProvider.get())
    }
}
