package trip.garrario.bmw

import android.content.Context
import dagger.internal.Factory
import scheduling.BmwSdkPermissionSchedulingProvider

/**
 * Factory that builds a new BmwPermissionController on every get(), with dependencies read from
 * the injected providers.
 */
class BmwPermissionControllerProvider(
    private val context: qa.a_2<Context>,
    private val permissionSchedulingProvider: qa.a_2<BmwSdkPermissionSchedulingProvider>,
) : Factory<BmwPermissionController> {

    /**
     * Both providers are read on each call, so each controller gets their current values.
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
            context: qa.a_2<Context>,
            permissionSchedulingProvider: qa.a_2<BmwSdkPermissionSchedulingProvider>,
        ): BmwPermissionControllerProvider {

            return BmwPermissionControllerProvider(
                context,
                permissionSchedulingProvider,
            )
        }

        /**
         * Direct constructor path, used when dependencies are already resolved.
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
