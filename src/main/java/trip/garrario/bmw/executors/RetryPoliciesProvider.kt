/*
 * Dagger factory whose get builds a new RetryPolicies on every call, through one shared instance.
 */
package trip.garrario.bmw.executors

import dagger.internal.Factory

internal class RetryPoliciesProvider private constructor() : Factory<RetryPolicies> {
    companion object {
        val instance = RetryPoliciesProvider()

        fun createPolicies() = RetryPolicies()
    }

    override fun get() =
        createPolicies()
}
