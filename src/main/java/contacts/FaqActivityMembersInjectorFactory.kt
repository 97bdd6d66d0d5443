/*
 * A Dagger factory that produces a FaqActivityMembersInjector by pulling the underlying members
 * injector from its provider and wrapping it.
 */
package contacts

class FaqActivityMembersInjectorFactory (private val injectorProvider: javax.inject.Provider<dagger.MembersInjector<FaqActivity>>) : dagger.internal.Factory<FaqActivityMembersInjector> {

    /**
     * A new wrapper is built on every call, because the result is not cached here.
     */
    override fun get(): FaqActivityMembersInjector {
        return createFaqActivityMembersInjector(injectorProvider.get())
    }

    companion object {

        @JvmStatic
        fun create(injectorProvider: javax.inject.Provider<dagger.MembersInjector<FaqActivity>>): FaqActivityMembersInjectorFactory {
            return FaqActivityMembersInjectorFactory(injectorProvider)
        }

        /**
         * Used by get() and callable directly when the injector is already at hand.
         */
        fun createFaqActivityMembersInjector(injector: dagger.MembersInjector<FaqActivity>): FaqActivityMembersInjector {
            return FaqActivityMembersInjector(injector)
        }
    }
}
