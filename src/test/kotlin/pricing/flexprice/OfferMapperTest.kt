/*
 * Checks OfferMapper.toOfferResult, which turns a flex price offers container into offer results.
 * It splits offers by payment profile, marks discounts and maps zone fees to single or range
 * amounts. It also builds actual offer ids and groups additional options into extras categories
 * using the container's option content.
 */
package pricing.flexprice

import java.util.Currency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pricing.data.Generic
import pricing.data.Icon
import pricing.data.MultipleSelectionExtrasCategory
import pricing.data.PaymentProfileSpecific
import pricing.data.RangeAmount
import pricing.data.SingleAmount
import pricing.data.SingleSelectionExtrasCategory
import pricing.flexprice.data.api.OfferMapper
import pricing.flexprice.data.api.dto.AdditionalOptionContentDto
import pricing.flexprice.data.api.dto.AdditionalOptionDto
import pricing.flexprice.data.api.dto.OfferContainerDto
import pricing.flexprice.data.api.dto.OfferDto
import pricing.flexprice.data.api.dto.ZoneFeesDto
import rental.tordavan.extras.data.ExtrasBodyText

class OfferMapperTest {
    private val euro = Currency.getInstance("EUR")

    /**
     * Every test offer has offerConfigId 7 and overrideUuid u, which the mapper joins into the
     * actual offer id 7@u.
     */
    private fun offer(
        id: String,
        label: String? = null,
        profiles: List<String>? = null,
        zoneFees: List<ZoneFeesDto>? = null,
        options: List<AdditionalOptionDto>? = null,
    ) = OfferDto(
        id, "Offer $id", label, "description", "legal", 10.0, 50.0, 60, 0.3, euro, null, zoneFees, profiles, options,
        offerConfigId = 7, overrideUuid = "u",
    )

    @Test
    fun `an offer becomes one offer a payment profile, with its discount, zone fees and actual offer id`() {
        // The container's first list names p2, and its last field is discount; offer a carries the
        // DISCOUNT label and two profiles, while b has neither.
        val result = OfferMapper.toOfferResult(
            OfferContainerDto(
                listOf("p2"), null,
                listOf(
                    offer("a", label = "DISCOUNT", profiles = listOf("p1", "p2"),
                        zoneFees = listOf(ZoneFeesDto(5.0, 5.0, "airport", "fee"), ZoneFeesDto(2.0, 8.0, "city", "fee"))),
                    offer("b"),
                ),
                "discount",
            )
        )

        // The reduced payment ids are taken from the container unchanged.
        assertEquals(listOf("p2"), result.reducedPaymentIds)
        // Offer a splits into one offer for p1 and one for p2; b, with no profiles, becomes one
        // Generic offer.
        assertEquals(
            listOf(PaymentProfileSpecific("p1"), PaymentProfileSpecific("p2"), Generic()),
            result.offers.map { it.offerType },
        )
        // Only the two copies of a, labelled DISCOUNT, are discounted.
        assertEquals(listOf(true, true, false), result.offers.map { it.isOfferDiscounted })
        // All three offers count as part of a discounted set in this container, and all carry 7@u.
        assertTrue(result.offers.all { it.isPartOfDiscountedSet && it.actualOfferId == "7@u" })
        val fees = result.offers[0].specialZoneFees!!
        // The airport fee, 5.0 to 5.0, becomes a SingleAmount of 5.0.
        assertEquals(5.0, (fees[0] as SingleAmount).amount.value, 0.0)
        // The city fee, 2.0 to 8.0, becomes a RangeAmount up to 8.0.
        assertEquals(8.0, (fees[1] as RangeAmount).maxAmount.value, 0.0)
        // A null container maps to no offers.
        assertEquals(0, OfferMapper.toOfferResult(null).offers.size)
    }

    @Test
    fun `an offer with an empty list of payment profiles becomes one generic offer`() {
        // An empty profile list is treated like a missing one.
        val result = OfferMapper.toOfferResult(OfferContainerDto(null, null, listOf(offer("a", profiles = emptyList())), null))
        assertEquals(listOf(Generic()), result.offers.map { it.offerType })
    }

    @Test
    fun `extras of a category select the cheapest, extras without one are optional, and their texts split on check and cross marks`() {
        // Options 1 and 2 share the Protection category; option 3 has no category; option 4 has no
        // content entry at all.
        val content = listOf(
            AdditionalOptionContentDto(1, "Protection", "cover", "Basic", "d", "Intro\u2713Glass\u2717Tyres", "shield"),
            AdditionalOptionContentDto(2, "Protection", "cover", "Full", "d", "", "shield-plus"),
            AdditionalOptionContentDto(3, null, null, "Abroad", "d", "", "arrows"),
        )
        val options = listOf(AdditionalOptionDto(1, 5f, "x"), AdditionalOptionDto(2, 9f, "x"), AdditionalOptionDto(3, 4f, "x"), AdditionalOptionDto(4, 1f, "x"))
        val container = OfferContainerDto(null, content, listOf(offer("a", options = options)), null)

        val categories = OfferMapper.toOfferResult(container).offers.single().bookableExtras
        val single = categories.filterIsInstance<SingleSelectionExtrasCategory>().single()
        // The category lists 2 (price 9) before 1 (price 5) and selects 1, the cheaper.
        assertEquals(listOf(2, 1), single.bookableExtras.map { it.id })
        assertEquals(1, single.selectedExtraId)
        assertEquals(Icon.SHIELD_PLUS, single.bookableExtras[0].icon)
        val optional = categories.filterIsInstance<MultipleSelectionExtrasCategory>().single()
        // Only option 3 is optional, and option 4 appears in neither of these two categories.
        assertEquals(listOf(3), optional.bookableExtras.map { it.id })
        // Optional extras start with none selected.
        assertEquals(emptyList<Any>(), optional.selectedExtras)
        // Text before the first mark is plain, text after a check mark is checked, and text after
        // a cross mark is crossed.
        assertEquals(
            listOf(ExtrasBodyText.NoSpecialChars("Intro"), ExtrasBodyText.CheckedText("Glass"), ExtrasBodyText.CrossedText("Tyres")),
            single.bookableExtras[1].longDescription,
        )
    }
}
