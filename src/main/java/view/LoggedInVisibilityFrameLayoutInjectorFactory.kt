package view

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class LoggedInVisibilityFrameLayoutInjectorFactory(private val injector: Provider3<MembersInjector<LoggedInVisibilityFrameLayout>>) : Factory2<LoggedInVisibilityFrameLayoutInjector> {


    /**
     * Every get() builds a new injector wrapper around a freshly obtained members injector.
     */
    override fun get(): LoggedInVisibilityFrameLayoutInjector = newInstance(injector.get())

    companion object {
        @JvmStatic
        fun create(injector: Provider3<MembersInjector<LoggedInVisibilityFrameLayout>>) = LoggedInVisibilityFrameLayoutInjectorFactory(injector)


        // Builds the wrapper directly from an injector, without a provider.
        fun newInstance(injector: MembersInjector<LoggedInVisibilityFrameLayout>) = LoggedInVisibilityFrameLayoutInjector(injector)
    }
}
