/*
 * Builds VoucherRedeemViewModel instances for dependency injection. The factory stores providers
 * for the analytics tracker and the API client and resolves them in get(). create() wraps the
 * providers, and newInstance() constructs the view model from concrete values.
 */
package voucher.redeem

import app.config.AnalyticsTracker
import dagger.internal.Factory
import javax.inject.Provider
import vouchers.data.VouchersApiClient

class VoucherRedeemViewModelFactory(
    private val analytics: Provider<AnalyticsTracker>,
    private val vouchersApiClient: Provider<VouchersApiClient>
) : Factory<VoucherRedeemViewModel> {
    /**
     * Each call builds a separate view model with its own relays, so state is not shared between
     * instances.
     */
    override fun get(): VoucherRedeemViewModel {
        return newInstance(
            analytics.get(),
            vouchersApiClient.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            analytics: Provider<AnalyticsTracker>,
            vouchersApiClient: Provider<VouchersApiClient>
        ): VoucherRedeemViewModelFactory {
            return VoucherRedeemViewModelFactory(analytics, vouchersApiClient)
        }

        /**
         * Direct construction path, used by get() after it resolves the providers.
         */
        fun newInstance(
            analytics: AnalyticsTracker,
            vouchersApiClient: VouchersApiClient
        ): VoucherRedeemViewModel {
            return VoucherRedeemViewModel(analytics, vouchersApiClient)
        }
    }
}
