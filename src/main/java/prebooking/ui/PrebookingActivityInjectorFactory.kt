package prebooking.ui

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

/**
 * Builds the activity injector wrapper from a provided members injector.
 */
class PrebookingActivityInjectorFactory(
    private val injectorProvider: Provider3<MembersInjector<PrebookingWebViewActivity>>
) : Factory2<PrebookingActivityInjector> {
    /**
     * Each call makes a new wrapper around the injector obtained at that moment.
     */
    override fun get() = newInjector(injectorProvider.get())

    companion object {
        @JvmStatic
        fun create(
            injectorProvider: Provider3<MembersInjector<PrebookingWebViewActivity>>
        ): PrebookingActivityInjectorFactory =
            PrebookingActivityInjectorFactory(injectorProvider)

        fun newInjector(injector: MembersInjector<PrebookingWebViewActivity>) =
            PrebookingActivityInjector(injector)
    }
}
