package deeplink

import app.config.VehicleDetailsSource
import dagger.internal.Factory as Factory2
import navigation2.Navigator2
import javax.inject.Provider as Provider3

/**
 * Same shape as the profile factory: each get() builds a new RedeemVoucherDeeplink from freshly
 * resolved providers.
 */
class RedeemVoucherDeeplinkFactory(
    private val userAccountManager: Provider3<VehicleDetailsSource>,
    private val screenFlow: Provider3<Navigator2>
) : Factory2<RedeemVoucherDeeplink> {
    override fun get(): RedeemVoucherDeeplink {
        return newInstance(userAccountManager.get(), screenFlow.get())
    }

    companion object {
        @JvmStatic
        fun create(
            userAccountManager: Provider3<VehicleDetailsSource>,
            screenFlow: Provider3<Navigator2>
        ): RedeemVoucherDeeplinkFactory {
            return RedeemVoucherDeeplinkFactory(userAccountManager, screenFlow)
        }

        fun newInstance(
            userAccountManager: VehicleDetailsSource,
            screenFlow: Navigator2
        ): RedeemVoucherDeeplink {
            return RedeemVoucherDeeplink(userAccountManager, screenFlow)
        }
    }
}
