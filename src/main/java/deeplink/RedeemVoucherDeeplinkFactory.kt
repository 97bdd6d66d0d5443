/*
 * Dagger factory for RedeemVoucherDeeplink with the same shape as ProfileDeeplinkFactory: two
 * Providers, resolved on each get and handed to newInstance.
 */
package deeplink

import app.config.VehicleDetailsSource
import dagger.internal.Factory
import navigation2.Navigator2
import javax.inject.Provider

class RedeemVoucherDeeplinkFactory(
    private val userAccountManager: Provider<VehicleDetailsSource>,
    private val screenFlow: Provider<Navigator2>
) : Factory<RedeemVoucherDeeplink> {
    /**
     * A new RedeemVoucherDeeplink comes back on each call, since newInstance always calls the
     * constructor.
     */
    override fun get(): RedeemVoucherDeeplink {
        return newInstance(userAccountManager.get(), screenFlow.get())
    }

    companion object {
        @JvmStatic
        fun create(
            userAccountManager: Provider<VehicleDetailsSource>,
            screenFlow: Provider<Navigator2>
        ): RedeemVoucherDeeplinkFactory {
            return RedeemVoucherDeeplinkFactory(userAccountManager, screenFlow)
        }

        fun newInstance(
            userAccountManager: VehicleDetailsSource,
            screenFlow: Navigator2
        ): RedeemVoucherDeeplink {
            // The source goes first and Navigator2 second, in the order the constructor takes
            // them.
            return RedeemVoucherDeeplink(userAccountManager, screenFlow)
        }
    }
}
