/*
 * Dagger factory that creates a new BmwSdkRepository on every get; callers can share the single
 * instance field.
 */
package trip.bmw

import dagger.internal.Factory

class BmwSdkRepositoryProvider private constructor() : Factory<BmwSdkRepository> {
    override fun get(): BmwSdkRepository {
        return createBmwSdkRepository()
    }

    companion object {
        @JvmStatic
        val instance = BmwSdkRepositoryProvider()

        @JvmStatic
        fun createBmwSdkRepository(): BmwSdkRepository {
            return BmwSdkRepository()
        }
    }
}
