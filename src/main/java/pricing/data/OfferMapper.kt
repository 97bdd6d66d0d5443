/*
 * Converts flex-price API offer DTOs into FlexPriceOffer domain objects. toFlexPriceOffers
 * flat-maps each DTO through expandOffer, which calls toFlexPriceOffer once per accepted payment
 * profile id, or once with a generic type when there are none. Every money value is built with the
 * DTO's own currency. Bookable extras come from joining additional options with their content by
 * id, grouping them by category and sorting the resulting categories. Long descriptions are split
 * at the check and cross special characters into checked, crossed and plain text lines.
 */
package pricing.data

import java.util.Currency
import model.Amount
import model.ofFloat
import pricing.data.SpecialChars.CHECK_CHAR
import pricing.data.SpecialChars.CROSS_CHAR
import pricing.flexprice.data.api.dto.AdditionalOptionContentDto
import pricing.flexprice.data.api.dto.AdditionalOptionDto
import pricing.flexprice.data.api.dto.OfferDto
import pricing.flexprice.data.api.dto.OfferPaymentProfileDto
import pricing.flexprice.data.api.dto.StartPriceDto
import pricing.flexprice.data.api.dto.ZoneFeesDto
import rental.tordavan.extras.data.ExtrasBodyText

// Multiple-selection categories come first, single-selection categories are ordered by category id.
private val categoryComparator = Comparator<BookableExtrasCategory> { lhs, rhs ->
    when (lhs) {
        is MultipleSelectionExtrasCategory -> -1
        is SingleSelectionExtrasCategory -> when (rhs) {
            is MultipleSelectionExtrasCategory -> 1
            is SingleSelectionExtrasCategory -> lhs.categoryId.compareTo(rhs.categoryId)
        }
    }
}

/**
 * A null or empty option list short-circuits to an empty list, so the content list is not
 * consulted at all.
 */
private fun buildBookableExtrasCategories(
    currency: Currency,
    additionalOptions: List<AdditionalOptionDto>?,
    additionalOptionsContent: List<AdditionalOptionContentDto>,
): List<BookableExtrasCategory> =
    if (!additionalOptions.isNullOrEmpty()) {
        // groupExtrasByCategory yields a map keyed by nullable Category, buildExtrasCategories
        // turns each entry into one category, and the comparator puts the multiple-selection
        // category first.
        additionalOptions.groupExtrasByCategory(currency, additionalOptionsContent)
            .buildExtrasCategories()
            .sortedWith(categoryComparator)
    } else {
        emptyList()
    }

/**
 * The three flags and the description are passed unchanged to every produced offer. Example: a DTO
 * with accepted ids [A, B] plus a DTO with none gives three offers, two payment-profile-specific
 * and one generic.
 */
fun List<OfferDto>.toFlexPriceOffers(
    additionalOptions: List<AdditionalOptionContentDto>,
    isPartOfDiscountedSet: Boolean,
    isFallback: Boolean,
    preAuthorizationDescription: String?,
): List<FlexPriceOffer> = flatMap { offerDto ->
    offerDto.expandOffer(
        additionalOptionsContent = additionalOptions,
        isPartOfDiscountedSet = isPartOfDiscountedSet,
        isFallback = isFallback,
        preAuthorizationDescription = preAuthorizationDescription,
    )
}

/**
 * The risk score is resolved by name, and a null authorization amount stays null instead of
 * becoming zero.
 */
private fun OfferPaymentProfileDto.toFlexOfferPaymentProfile(currency: Currency): FlexOfferPaymentProfile =
    FlexOfferPaymentProfile(
        id = id,
        uuid = uuid,
        riskScore = FlexOfferPaymentProfileRiskScore.fromName(riskScore),
        authorizationAmount = authorizationAmount?.let { Amount(it.toDouble(), currency) },
    )

/**
 * Equal bounds collapse to a single amount taken from maxValue, e.g. min 2.0 and max 2.0 give
 * SingleAmount 2.0, while min 1.0 and max 3.0 give a RangeAmount.
 */
private fun ZoneFeesDto.toSpecialZoneFee(currency: Currency): SpecialZoneFee =
    if (minValue == maxValue) {
        SingleAmount(
            amount = Amount(maxValue, currency),
            name = name,
            description = description,
            legalDescription = legalDescription,
        )
    } else {
        RangeAmount(
            minAmount = Amount(minValue, currency),
            maxAmount = Amount(maxValue, currency),
            name = name,
            description = description,
            legalDescription = legalDescription,
        )
    }

/**
 * Null zoneFees or a missing preaAuthorization or profile list leave the matching fields null
 * rather than empty. actualOfferId joins offerConfigId and overrideUuid with '@', e.g. 7 and "u1"
 * give "7@u1".
 */
fun OfferDto.toFlexPriceOffer(
    additionalOptionsContent: List<AdditionalOptionContentDto>,
    isPartOfDiscountedSet: Boolean,
    isFallback: Boolean,
    offerType: OfferType,
    preAuthorizationDescription: String?,
): FlexPriceOffer = FlexPriceOffer(
    id = id,
    name = name,
    price = Amount(price, currency),
    durationMinutes = packageDuration,
    description = description,
    pricePerMinute = Amount(pricePerMinute, currency),
    legalDescription = legalDescription,
    preauthAmount = preauthValue?.let { Amount(it.toDouble(), currency) },
    driverProtectionFee = startPrice.toDriverProtectionFee(currency),
    specialZoneFees = zoneFees?.map { it.toSpecialZoneFee(currency) },
    isOfferDiscounted = isDiscountOffer(),
    bookableExtras = buildBookableExtrasCategories(currency, additionalOptions, additionalOptionsContent),
    isPartOfDiscountedSet = isPartOfDiscountedSet,
    isFallback = isFallback,
    offerType = offerType,
    actualOfferId = "$offerConfigId@$overrideUuid",
    preAuthorizationDescription = preAuthorizationDescription,
    paymentProfiles = preaAuthorization?.offerPaymentProfiles?.map { it.toFlexOfferPaymentProfile(currency) },
)

/**
 * Both a null start price and a start price without dpfPrice give no fee.
 */
private fun StartPriceDto?.toDriverProtectionFee(currency: Currency): DriverProtectionFee? {
    val dpfPrice = this?.dpfPrice
    return if (dpfPrice != null) {
        DriverProtectionFee(
            amount = Amount(dpfPrice.value, currency),
            name = dpfPrice.name,
            description = dpfPrice.description,
            legalDescription = dpfPrice.legalDescription,
        )
    } else {
        null
    }
}

// Options without matching content are dropped; options without a full category end up under the null key.
private fun List<AdditionalOptionDto>.groupExtrasByCategory(
    currency: Currency,
    additionalOptionsContent: List<AdditionalOptionContentDto>
) =
    asSequence()
        .mapNotNull { additionalOption ->
            additionalOptionsContent.firstOrNull { it.id == additionalOption.id }?.let { content ->
                val extra = BookableExtra(
                    id = additionalOption.id,
                    name = content.name,
                    description = content.description,
                    longDescription = content.longDescription.toExtrasBodyTexts(),
                    icon = Icon.fromWireValue(content.iconId),
                    price = additionalOption.price.ofFloat(currency),
                )
                // A Category is built only when both the id and the name are present; otherwise
                // the key is null and the extra ends up in the multiple-selection group.
                val category = content.categoryId?.let { categoryId ->
                    content.category?.let { categoryName ->
                        Category(
                            id = categoryId,
                            name = categoryName,
                        )
                    }
                }
                // The pair feeds groupBy below, which keeps keys in first-seen order and extras in
                // input order within each key.
                category to extra
            }
        }
        .groupBy(keySelector = { it.first }, valueTransform = { it.second })

/**
 * Exact, case-sensitive match; a null label yields false.
 */
private fun OfferDto.isDiscountOffer() = localOfferLabel == "DISCOUNT"

/**
 * Each map entry becomes one category, and in both kinds the extras are listed by price from
 * highest to lowest.
 */
private fun Map<Category?, List<BookableExtra>>.buildExtrasCategories() = entries.map { (category, extras) ->
    when (category) {
        // The null key holds extras without a full category; they start with nothing selected.
        null -> MultipleSelectionExtrasCategory(
            emptySet(),
            bookableExtras = extras.sortedWith<BookableExtra>(compareByDescending<BookableExtra> { it.price.value }),
        )

        else -> {
            // The cheapest extra becomes both the selected and the default one, e.g. prices 5, 2
            // and 9 select the 2 while the list reads 9, 5, 2. groupBy always creates a key with
            // at least one value, so this error is not reached through
            // buildBookableExtrasCategories.
            val selectedExtra = extras.minByOrNull { it.price.value } ?: error("Empty extras")
            SingleSelectionExtrasCategory(
                categoryId = category.id,
                name = category.name,
                selectedExtraId = selectedExtra.id,
                defaultSelectedExtraId = selectedExtra.id,
                bookableExtras = extras.sortedWith<BookableExtra>(compareByDescending<BookableExtra> { it.price.value }),
            )
        }
    }
}

/**
 * Character class matching either special char, so a single split handles both line types.
 */
private val specialCharsRegex = "[${CHECK_CHAR.character}${CROSS_CHAR.character}]".toRegex()

// Each special char is followed by its replacement so that the line type is still known after splitting.
private fun String.splitSpecialLines(): List<String> {
    // Example with C as the check char and R as its replacement: "Intro C Wheel" becomes "Intro C
    // R Wheel", and splitting on C gives "Intro" and "R Wheel". Text before the first special char
    // survives as a plain line, and blank pieces are dropped.
    return trim()
        .replace(CHECK_CHAR.character, "${CHECK_CHAR.character}${CHECK_CHAR.replacement}")
        .replace(CROSS_CHAR.character, "${CROSS_CHAR.character}${CROSS_CHAR.replacement}")
        .split(specialCharsRegex)
        .filter { it.isNotBlank() }
        .map { it.trim() }
}

/**
 * Each piece is classified by the replacement marker it starts with.
 */
fun String.toExtrasBodyTexts(): List<ExtrasBodyText> {
    return splitSpecialLines().map {
        when {
            // replace strips every occurrence of the marker, not only the leading one.
            it.startsWith(CHECK_CHAR.replacement) -> ExtrasBodyText.CheckedText(checkedText = it.replace(CHECK_CHAR.replacement, ""))
            // Same handling for the cross marker; pieces with neither marker stay as plain text.
            it.startsWith(CROSS_CHAR.replacement) -> ExtrasBodyText.CrossedText(strikethroughText = it.replace(CROSS_CHAR.replacement, ""))
            else -> ExtrasBodyText.NoSpecialChars(simpleText = it)
        }
    }
}

/**
 * Creates one offer per accepted payment profile ID, or a single generic offer when no IDs are given.
 */
private fun OfferDto.expandOffer(
    isPartOfDiscountedSet: Boolean,
    isFallback: Boolean,
    additionalOptionsContent: List<AdditionalOptionContentDto>,
    preAuthorizationDescription: String?,
) = acceptedPaymentProfileIds?.takeIf { it.isNotEmpty() }?.map { paymentProfileId ->
    toFlexPriceOffer(
        additionalOptionsContent = additionalOptionsContent,
        isPartOfDiscountedSet = isPartOfDiscountedSet,
        isFallback = isFallback,
        offerType = PaymentProfileSpecific(paymentProfileId),
        preAuthorizationDescription = preAuthorizationDescription,
    )
} ?: listOf(
    toFlexPriceOffer(
        additionalOptionsContent = additionalOptionsContent,
        isPartOfDiscountedSet = isPartOfDiscountedSet,
        isFallback = isFallback,
        offerType = Generic(),
        preAuthorizationDescription = preAuthorizationDescription,
    )
)
