/*
 * Dagger-style factory for BmwPermissionController. create stores the two javax.inject providers,
 * and each get() pulls a Context and a scheduling provider from them and builds a controller
 * through newInstance.
 */
package trip.garrario.bmw

import android.content.Context
import dagger.internal.Factory
import permission2.BmwSdkPermissionSchedulingProvider

class BmwPermissionControllerProvider(
    private val context: javax.inject.Provider<Context>,
    private val permissionSchedulingProvider: javax.inject.Provider<BmwSdkPermissionSchedulingProvider>,
) : Factory<BmwPermissionController> {

    /**
     * Each call resolves both providers and constructs a new controller, because this factory
     * keeps no instance of its own.
     */
    override fun get(): BmwPermissionController {
        return newInstance(
            context.get(),
            permissionSchedulingProvider.get(),
        )
    }

    companion object {

        @JvmStatic
        fun create(
            context: javax.inject.Provider<Context>,
            permissionSchedulingProvider: javax.inject.Provider<BmwSdkPermissionSchedulingProvider>,
        ): BmwPermissionControllerProvider {

            return BmwPermissionControllerProvider(
                context,
                permissionSchedulingProvider,
            )
        }

        /**
         * Takes resolved dependencies directly, skipping the providers; get() routes through here
         * so construction happens in one place.
         */
        fun newInstance(
            context: Context,
            permissionSchedulingProvider: BmwSdkPermissionSchedulingProvider,
        ): BmwPermissionController {
            return BmwPermissionController(
                context,
                permissionSchedulingProvider
            )
        }
    }
}
