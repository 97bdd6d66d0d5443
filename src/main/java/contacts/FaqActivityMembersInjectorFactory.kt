package contacts

class FaqActivityMembersInjectorFactory (private val injectorProvider: qa.a_2<g7.b_2<FaqActivity>>) : h7.e_2<FaqActivityMembersInjector> {

    /**
     * Builds a new wrapper on every call, around whatever injector the provider currently returns.
     */
    override fun get(): FaqActivityMembersInjector {
        return createFaqActivityMembersInjector(injectorProvider.get())
    }

    companion object {

        /**
         * Static factory kept apart from the constructor so Java callers can reach it without
         * going through Companion.
         */
        @JvmStatic
        fun create(injectorProvider: qa.a_2<g7.b_2<FaqActivity>>): FaqActivityMembersInjectorFactory {
            return FaqActivityMembersInjectorFactory(injectorProvider)
        }

        /**
         * Wraps an injector that is already resolved, for callers that do not hold a provider.
         */
        fun createFaqActivityMembersInjector(injector: g7.b_2<FaqActivity>): FaqActivityMembersInjector {
            return FaqActivityMembersInjector(injector)
        }
    }
}
