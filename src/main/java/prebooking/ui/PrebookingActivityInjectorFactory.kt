/*
 * Dagger factory that turns a provider of the activity's members injector into a
 * PrebookingActivityInjector. `get` resolves the provider again on each call, so every call wraps
 * whatever injector that provider returns.
 */
package prebooking.ui

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class PrebookingActivityInjectorFactory(
    private val injectorProvider: Provider<MembersInjector<PrebookingWebViewActivity>>
) : Factory<PrebookingActivityInjector> {
    override fun get() = newInjector(injectorProvider.get())

    companion object {
        @JvmStatic
        fun create(
            injectorProvider: Provider<MembersInjector<PrebookingWebViewActivity>>
        ): PrebookingActivityInjectorFactory =
            PrebookingActivityInjectorFactory(injectorProvider)

        // Direct constructor path used by `get`, and also usable without a provider.
        fun newInjector(injector: MembersInjector<PrebookingWebViewActivity>) =
            PrebookingActivityInjector(injector)
    }
}
