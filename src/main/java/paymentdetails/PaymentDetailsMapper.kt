/*
 * Turns a selected rental offer into the ordered list of payment-detail rows shown to the user.
 * The two public mappers pick the builder for free-floating or station-based offers and hand it
 * the base URL and the uppercase locale label. Each builder emits a headline item, zero or more
 * extra rows, and a footer whose cards carry help links made by buildLocationUrl. The base URL is
 * fixed at construction and the builders hold no state.
 */
package paymentdetails

import app.info.display.LocaleHelper
import app.config.DeepLinkResolver
import java.util.LinkedList
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import model.Location
import model.Vehicle
import model.ofDouble
import org.threeten.bp.Duration
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import dagger.Module
import pricing.data.FlexPriceOffer
import rental.tripconfigurationpaymentdetails.domain.CardUrlType
import rental.tripconfigurationpaymentdetails.ui.PaymentDetailsModel
import rental.tripconfigurationpaymentdetails.ui.PaymentDetailsModel.PaymentFooter
import rental.tripconfigurationpaymentdetails.ui.PaymentDetailsModel.PaymentItem
import rental.tripconfigurationpaymentdetails.ui.PaymentExtra
import rental.tripconfigurationpaymentdetails.ui.PaymentExtra.NoExtra
import rental.tripconfigurationpaymentdetails.ui.PaymentOffer.FuelOrChargingOffer
import rental.tripconfigurationpaymentdetails.ui.PaymentOffer.MileageCardOffer
import rental.tripconfigurationpaymentdetails.ui.PaymentOffer.DalteMexCardOffer
import rental.tripconfigurationpaymentdetails.ui.SelectedOffer.FreeFloatingOffer
import rental.tripconfigurationpaymentdetails.ui.SelectedOffer.StationBasedOffer
import vehicle.FuelType

@Module
class PaymentDetailsMapper(
        private val localeProvider: LocaleHelper,
        environment: DeepLinkResolver
) {
    /**
     * Built once per mapper from a fresh URI builder; every help link in this file is this string
     * followed by country and language segments.
     */
    private val baseUrl: String = environment.newUriBuilder().build().toString()

    /**
     * Destructuring takes the offer's first component, the flex price offer; the uppercase locale
     * label becomes the language segment and is lowercased later by buildLocationUrl.
     */
    fun mapFlexPriceOffer(selectedOffer: FreeFloatingOffer): PaymentDetailsViewState {
        val (flexPriceOffer) = selectedOffer

        return PaymentDetailsViewState(
                paymentDetailsList = flexPriceOffer
                        .buildFlexPriceItems(baseUrl, selectedOffer, localeProvider.getUpperCaseLabel())
        )
    }

    /**
     * Same result shape as mapFlexPriceOffer, but rows come from the station-based offer's own
     * dates, prices and options.
     */
    fun mapRentalOffer(selectedOffer: StationBasedOffer): PaymentDetailsViewState =
            PaymentDetailsViewState(paymentDetailsList = selectedOffer.buildRentalItems(baseUrl, localeProvider.getUpperCaseLabel()))

    companion object {
        // Builds the localized help page URL (country and language) for the given card type.
        fun buildLocationUrl(baseUrl: String, urlType: CardUrlType, appLanguage: String, location: Location): String {
            val country = location.country.countryCode.lowercase()
            val language = appLanguage.lowercase()

            // Example: base B, country code DE and label EN give B/de/en/; the parking type then
            // appends the lowercased location alias plus -parking-rules, while both FAQ types end
            // in an anchor on one shared page.
            val baseWithLocale = "$baseUrl/$country/$language/"
            return when (urlType) {
                CardUrlType.DALTEMEX -> baseWithLocale + "${location.defaultLocationAlias.lowercase()}-parking-rules"
                CardUrlType.CHARGING -> "${baseWithLocale}faq/fueling-and-charging/#what-are-partner-charging-stations"
                CardUrlType.GAS -> "${baseWithLocale}faq/fueling-and-charging/#what-are-partner-fuel-stations"
            }
        }

        // The if-else-null followed by the elvis picks CHARGING for electric vehicles and GAS for
        // every other fuel type, so the card always gets a URL type.
        fun Vehicle.buildChargingInfo(baseUrl: String, appLanguage: String): FuelOrChargingOffer {
            val isElectric = fuelType == FuelType.ELECTRIC

            return buildLocationUrl(
                baseUrl,
                urlType = (if (isElectric) CardUrlType.CHARGING else null) ?: CardUrlType.GAS,
                appLanguage, location
            )
                .let { url ->
                    FuelOrChargingOffer(url, location.legalEntity, isElectric)
                }
        }

        fun Vehicle.buildParkingInfo(baseUrl: String, appLanguage: String): DalteMexCardOffer =
            buildLocationUrl(baseUrl, CardUrlType.DALTEMEX, appLanguage, location)
                .let { url ->
                    DalteMexCardOffer(url, location.name)
                }

        // Rows come out as headline, extras, footer. Selected extras win: with two selected the
        // list is headline, extra, extra, footer; with none but an included extra it is headline,
        // base coverage, footer; with neither it is headline and footer.
        fun FlexPriceOffer.buildFlexPriceItems(baseUrl: String, selectedOffer: FreeFloatingOffer, appLanguage: String): List<PaymentDetailsModel> = LinkedList<PaymentDetailsModel>().let { outputList ->
            val mainItem = PaymentItem.PaymentExtras(
                icon = PaymentExtra.OffersIconExtra(durationMinutes),
                title = name,
                price = price,
                subtitle = description
            )
            // Copied to a local val so the when branch below can smart-cast it to non-null.
            val includedExtra = this.includedExtra

            when {
                selectedExtras.isNotEmpty() ->
                    selectedExtras.forEach { extra ->
                        PaymentItem.PaymentExtras(
                            icon = PaymentExtra.ExtrasIconExtra(icon = extra.icon),
                            title = extra.name,
                            price = extra.price,
                            subtitle = extra.description
                        )
                            .also { item -> outputList.add(item) }
                    }
                includedExtra != null ->
                    PaymentItem.BaseCoverage(
                        icon = NoExtra,
                        includedExtra.name,
                        includedExtra.description,
                    )
                        .also { item -> outputList.add(item) }
            }

            val vehicle = selectedOffer.vehicle
            val footer = PaymentFooter(
                selectedOffer = selectedOffer,
                legalEntity = vehicle.location.legalEntity,
                leftCard = vehicle.buildParkingInfo(baseUrl, appLanguage),
                rightCard = vehicle.buildChargingInfo(baseUrl, appLanguage),
            )

            // The headline is added at the front only after the extras, which keeps it first
            // however many extras were appended.
            outputList.apply {
                addFirst(mainItem)
                addLast(footer)
            }
        }

        fun StationBasedOffer.buildRentalItems(baseUrl: String, appLanguage: String): LinkedList<PaymentDetailsModel> {
            // toMinutes drops leftover seconds, so a span of 90 minutes 40 seconds becomes 90
            // minutes, and the title shows the Kotlin duration text 1h 30m.
            val duration = (
                    Duration.between(
                        startDate, endDate
                    ).toMinutes()
                    ).minutes

            val outputModel = LinkedList<PaymentDetailsModel>()
            val currencyCode = this.currencyCode
            val calculatedPrice = this.calculatedPrice
            // Prices need a currency: without currencyCode the headline and every option show no
            // price.
            val mainItem = PaymentItem.PaymentExtras(
                icon = PaymentExtra.OffersIconExtra(duration.toInt(DurationUnit.MINUTES)),
                title = duration.toString(),
                price = currencyCode?.let { calculatedPrice.ofDouble(it) },
                subtitle = formatDateRange()
            )
            outputModel.add(mainItem)
            // Options keep their source order and carry no icon; an option's price is also empty
            // when its own value is null.
            additionalOptions.forEach { additionalOption ->
                val option = PaymentItem.PaymentExtras(
                    icon = NoExtra,
                    title = additionalOption.translatedName,
                    price = currencyCode?.let { additionalOption.value?.ofDouble(it) },
                    subtitle = additionalOption.description
                )
                outputModel.add(option)
            }

            // Unlike the free-floating footer, the left card shows the over-mileage price as text,
            // null without a currency, and the right card repeats the CHARGING-or-GAS choice using
            // the offer's own location and isElectric flag.
            val footer = PaymentFooter(
                selectedOffer = this,
                legalEntity = location.legalEntity,
                leftCard = MileageCardOffer(
                    legalEntity = location.legalEntity,
                    mileageString = currencyCode?.let { overMileagePrice.ofDouble(it) }?.toString(),
                ),
                rightCard = (if (isElectric) CardUrlType.CHARGING else null)
                    .let { cardUrlType ->
                        FuelOrChargingOffer(
                            url = buildLocationUrl(
                                baseUrl,
                                cardUrlType ?: CardUrlType.GAS,
                                appLanguage,
                                location
                            ),
                            legalEntity = location.legalEntity,
                            isElectric = isElectric
                        )
                    }
            )
            outputModel.add(footer)

            return outputModel
        }

        // Both ends are cut to the start of their day before month/day/year formatting, so time of
        // day never shows and a same-day rental prints the same date twice.
        private fun StationBasedOffer.formatDateRange() =
            DateTimeFormatter.ofPattern("MM/dd/yyyy")
                .let { dateTimeFormatter ->
                    startDate
                        .truncatedTo(ChronoUnit.DAYS)
                        .format(dateTimeFormatter) + " - " + endDate
                        .truncatedTo(ChronoUnit.DAYS)
                        .format(dateTimeFormatter)
                }
    }
}
