/*
 * Dagger factory for BmwPermissionEpic. get() resolves the controller from the provider on each
 * call and passes it to createEpic, while create only wraps the provider and resolves nothing.
 */
package app.garrario.flow

import trip.garrario.bmw.BmwPermissionController

class BmwPermissionEpicFactory(private val bmwSdkPermissionInteractor: javax.inject.Provider<BmwPermissionController>) :
    dagger.internal.Factory<BmwPermissionEpic> {
    override fun get(): BmwPermissionEpic {
        // Each call builds a new epic, and nothing is cached.
        return createEpic(bmwSdkPermissionInteractor = bmwSdkPermissionInteractor.get())
    }

    companion object {
        @JvmStatic
        fun create(bmwSdkPermissionInteractor: javax.inject.Provider<BmwPermissionController>): BmwPermissionEpicFactory {
            return BmwPermissionEpicFactory(bmwSdkPermissionInteractor)
        }

        fun createEpic(bmwSdkPermissionInteractor: BmwPermissionController): BmwPermissionEpic {
            return BmwPermissionEpic(bmwSdkPermissionInteractor)
        }
    }
}
