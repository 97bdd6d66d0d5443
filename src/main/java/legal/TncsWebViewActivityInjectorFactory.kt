package legal

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

internal class TncsWebViewActivityInjectorFactory(
    private val injector: Provider<MembersInjector<TncsWebViewActivity>>
) : Factory<TncsWebViewActivityInjector> {
    /**
     * Each call wraps a fresh injector from the provider.
     */
    override fun get() = newInstance(injector.get())

    companion object {
        // Static so callers from Java can create the factory without a companion reference.
        @JvmStatic
        fun create(injector: Provider<MembersInjector<TncsWebViewActivity>>):
            TncsWebViewActivityInjectorFactory {
            return TncsWebViewActivityInjectorFactory(injector)
        }

        fun newInstance(injector: MembersInjector<TncsWebViewActivity>):
            TncsWebViewActivityInjector {
            return TncsWebViewActivityInjector(injector)
        }
    }
}
