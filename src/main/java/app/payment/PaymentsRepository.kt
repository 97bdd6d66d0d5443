/*
 * Loads billing data through PaymentsApi, wraps each request with AuthenticatedCallWrapper and
 * turns the DTOs into app models. Credit balances are joined with the first legal-entity set the
 * provider emits. Special payments are requested for one calendar month whose bounds come from the
 * device's default time zone, and are then grouped into an overview. Payment profiles are returned
 * as the raw DTO.
 */
package app.payment

import javax.inject.Singleton
import app.legalentity.LegalEntitySetProvider
import communication.net.AuthenticatedCallWrapper
import io.reactivex.rxjava3.core.Single
import credits.domain.convertBalances
import model.Balance
import model.ofDouble
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import payment.data.dto.PaymentProfilesResponseDto
import payment.data.dto.SpecialPayResponseDto
import payment.data.dto.SpecialPaymentDto
import payment.model.GroupedAmount
import payment.model.SpecialPaymentsOverviewGroup
import trips.model.SpecialPayment

@Singleton
class PaymentsRepository constructor(
    private val api: PaymentsApi,
    private val legalEntitiesProvider: LegalEntitySetProvider,
    private val authenticatedCallWrapper: AuthenticatedCallWrapper
) {

    /**
     * Waits for the balances response, then takes only the first legal-entity set and converts
     * both with convertBalances; if that stream completes without emitting, firstOrError fails the
     * Single with NoSuchElementException.
     */
    fun fetchCreditBalances(): Single<List<Balance>> =
        authenticatedCallWrapper.wrapSingle(
            single = api.getCreditBalances(),
            tag = "PaymentsApiClient.getCreditBalances"
        ).run {
            flatMap { balances ->
                legalEntitiesProvider.observe().firstOrError().map {
                    convertBalances(balances, it)
                }
            }
        }

    fun fetchPaymentProfiles(): Single<PaymentProfilesResponseDto> =
        authenticatedCallWrapper.wrapSingle(
            single = api.getPaymentProfiles(),
            tag = "PaymentsApiClient.getPaymentProfiles"
        )

    /**
     * month.run makes the YearMonth the receiver, so the bound helpers below are called on it;
     * unlike the other two calls, no tag is passed to wrapSingle.
     */
    fun fetchSpecialPayments(month: YearMonth): Single<SpecialPaymentsOverviewGroup> =
        month.run {
            authenticatedCallWrapper.wrapSingle(
                single = api.getSpecialPayments(
                    from = toStartOfMonthString(),
                    to = toEndOfMonthString()
                )
            ).map {
                it.toOverviewGroup()
            }
        }

    companion object {
        /**
         * Turns each total entry into a money value in its own currency and lets
         * GroupedAmount.fromAmountsList combine them; special payments are mapped one to one,
         * keeping their order.
         */
        private fun SpecialPayResponseDto.toOverviewGroup(): SpecialPaymentsOverviewGroup =
            SpecialPaymentsOverviewGroup(
                groupedAmount = GroupedAmount.fromAmountsList(total.map {
                    it.amount.ofDouble(it.currency)
                }),
                specialPayments = specialPayments.map {
                    it.toSpecialPayment()
                }
            )

        /**
         * Gross, net and VAT amounts all take the payment's single currency field rather than a
         * currency per price.
         */
        private fun SpecialPaymentDto.toSpecialPayment(): SpecialPayment =
            SpecialPayment(
                createdTime = created,
                amountGross = priceGross.amount.ofDouble(currency),
                description = description,
                invoiceUrl = invoiceUrl,
                amountNet = priceNet.amount.ofDouble(currency),
                amountVat = priceVat.amount.ofDouble(currency)
            )

        /**
         * Stepping back one second from the next month's first midnight handles months of 28 to 31
         * days: for March in a +01:00 zone this gives March 31 at 23:59:59 with offset +01:00.
         * Each bound carries the offset in force at its own instant, so across a daylight-saving
         * change the start and end strings can show different offsets.
         */
        fun YearMonth.toEndOfMonthString(): String =
            plusMonths(1)
                .atDay(1)
                .atStartOfDay(ZoneId.systemDefault())
                .minusSeconds(1)
                .toOffsetDateTime()
                .toString()

        /**
         * Midnight on day 1 in the default zone; if a daylight-saving gap skips midnight,
         * atStartOfDay takes the first valid time. OffsetDateTime.toString leaves out zero
         * seconds, so the result ends like T00:00+01:00, while the end bound shows :59.
         */
        fun YearMonth.toStartOfMonthString(): String =
            atDay(1)
                .atStartOfDay(ZoneId.systemDefault())
                .toOffsetDateTime()
                .toString()
    }
}
