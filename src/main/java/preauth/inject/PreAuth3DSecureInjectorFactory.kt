/*
 * Dagger factory that builds a PreAuth3DSecureInjector around whatever members injector its
 * provider returns. get() asks the provider anew on each call and wraps the result in a new
 * PreAuth3DSecureInjector.
 */
package preauth.inject

import dagger.MembersInjector
import dagger.internal.Factory
import payment.preauth.ui.PreAuth3DSecureActivity
import javax.inject.Provider

class PreAuth3DSecureInjectorFactory(
    private val injector: Provider<MembersInjector<PreAuth3DSecureActivity>>
) : Factory<PreAuth3DSecureInjector> {

    override fun get(): PreAuth3DSecureInjector = newInstance(injector.get())

    companion object {

        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<PreAuth3DSecureActivity>>
        ): PreAuth3DSecureInjectorFactory = PreAuth3DSecureInjectorFactory(injector)

        fun newInstance(
            injector: MembersInjector<PreAuth3DSecureActivity>
        ): PreAuth3DSecureInjector = PreAuth3DSecureInjector(injector)
    }
}
