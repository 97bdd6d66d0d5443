package trip.garrario.bmw.executors

import dagger.internal.Factory as e_2

internal class RetryPoliciesProvider private constructor() : e_2<RetryPolicies> {
    companion object {
        val instance = RetryPoliciesProvider()

        fun createPolicies() = RetryPolicies()
    }

    /**
     * Returns a fresh RetryPolicies on every call rather than a shared one.
     */
    override fun get() =
        createPolicies()
}
