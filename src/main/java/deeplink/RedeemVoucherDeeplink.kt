/*
 * Opens the voucher redemption screen with the voucher query parameter, only while isCompact is
 * true.
 */
package deeplink

import app.config.VehicleDetailsSource
import scopes.Injectable
import navigation2.Navigator2
import navigation2.Navigator2.Destination

@Injectable
class RedeemVoucherDeeplink(
    private val userAccountManager: VehicleDetailsSource,
    private val screenFlow: Navigator2,
) : DeeplinkHandler {

    private fun runIfLoggedIn(action: () -> Unit) {
        if (userAccountManager.isCompact) {
            action()
        }
    }

    override fun DeeplinkHandler.Registrar.onCreate() {
        register(DeeplinkKey.REDEEM) {
            runIfLoggedIn {
                // Null when the intent has no data or no voucher parameter, while a query of
                // voucher=ABC yields ABC; the screen is opened even with null.
                val voucher = it.data?.getQueryParameter("voucher")
                val dest = Destination.RedeemVoucher(voucher)
                screenFlow.open(dest)
            }
        }
    }
}
