/*
 * Fetches flex pricing data from PricingApi and wraps each call with logging and tracing. Discount
 * badges follow the current location. Each new location replaces the previous request, and the
 * response map is reduced to the keys whose values count as discounted. Offers are requested for a
 * single vehicle, and the response is read under that same vin. The result is then mapped through
 * OfferMapper, logged on error, retried once and reported when a timeout remains.
 */
package pricing.flexprice.data.api

import app.info.display.LocaleHelper
import app.location2.CurrentLocationSource
import app.overlay2.TokenStore
import app.config.ApiCallLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.quavotia.isTimeout
import javax.inject.Singleton
import pricing.data.FlexPriceOffers
import pricing.flexprice.data.api.dto.OfferContainerDto
import pricing.flexprice.data.api.dto.OfferRequestDto
import pricing.flexprice.data.api.dto.PaymentProfileDescription
import rental.accounts.data.model.Account
import unnamed.logError

@Singleton
class AuthenticatedFlexPriceApiClient(
    private val api: PricingApi,
    private val backend: ApiCallLogger,
    private val currentCityProvider: CurrentLocationSource,
    private val localProvider: LocaleHelper,
    private val tracing: TokenStore,
) {
    /**
     * Emits a fresh list for every location emission; switchMapSingle drops the pending request of
     * an older location when a newer one arrives.
     */
    fun getDiscountBadges(): Observable<List<String>> {
        return currentCityProvider.observeNewLocation()
            .switchMapSingle { location ->
                val discountBadgesSingle = api.getVehicleBadges(location.defaultLocationAlias).map {
                    // Keeps only the keys of discounted entries, so a response with three entries
                    // of which one is discounted yields a one-element list.
                    findDiscountedKeys(it)
                }
                backend.logSingleTag(
                    discountBadgesSingle,
                    "PricingApiClient.getDiscountBadges",
                )
            }
    }

    fun getOffers(
        vin: String,
        paymentProfiles: List<Account>,
        loyaltyTier: String?,
    ): Single<FlexPriceOffers> {
        // These trace calls run once per getOffers call, outside the Single, so retry does not
        // repeat them; the price-fetch trace stops only on a successful response.
        tracing.startPriceFetchedTrace()
        tracing.stopVehicleSelectionTrace()
        // The body names only this one vin, and the locale label is sent lower-cased.
        return api.postOffers(
            OfferRequestDto(
                vins = listOf(vin),
                locale = localProvider.getUpperCaseLabel().lowercase(),
                paymentProfiles = paymentProfiles.map {
                    PaymentProfileDescription(
                        paymentProfileId = it.driverAccountId.toString(),
                        accountType = it.driverAccountType.name,
                        profileType = it.driverAccountProfileType.name,
                        paymentType = it.driverAccountPaymentType.name
                    )
                },
                loyaltyTier = loyaltyTier
            )
        ).doOnSuccess { tracing.stopPriceFetchedTrace() }
            .map {
                // A vin missing from the response gives null here, which OfferMapper turns into
                // empty offers.
                OfferMapper.toOfferResult(
                    it[vin]
                )
            }.let {
                // The retry(1) that follows resubscribes to this logged Single once after an
                // error, so the request can be sent twice.
                backend.logSingleOnError(
                    it,
                    "PricingApiClient.getOffers"
                )
            }.retry(1)
            .doOnError {
                // Only a timeout that persists after the retry is logged; the error still reaches
                // the subscriber either way.
                if (it.isTimeout()) {
                    logError(it) { "Failed to load flex price rentalOffers, request timed out" }
                }
            }
    }

    companion object {
        /**
         * A null value counts as not discounted; isDiscounted is an extension on the string
         * brought into scope by the OfferContainerDto companion.
         */
        private fun findDiscountedKeys(map: Map<String, String>) = map.filter {
            it.value?.let { value -> with(OfferContainerDto) { value.isDiscounted() } } ?: false
        }.map {
            it.key
        }
    }
}
