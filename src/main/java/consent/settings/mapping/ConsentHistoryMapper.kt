/*
 * Turns a legacy consent record into the predefined UI consent model. Each history entry keeps its
 * status and formatted date and gets a text label from the settings labels, chosen by
 * textForHistory from its status and consent type.
 */
package consent.settings.mapping

import com.usercentrics.sdk.models.settings.PredefinedUIHistoryEntry
import com.usercentrics.sdk.models.settings.PredefinedUIServiceConsent
import com.usercentrics.sdk.models.settings.UsercentricsConsentType
import com.usercentrics.sdk.models.settings.LegacyConsent
import com.usercentrics.sdk.models.settings.LegacyConsentHistoryEntry
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings

/**
 * Utility class to determine text labels for consent history entries.
 */
open class ConsentHistoryMapper(private val settings: UsercentricsSettings) {

    /**
     * Checks the three named cases in order; for example, status false with type EXPLICIT yields
     * explicitConsentDenied, and any case not matched above, such as a given explicit consent,
     * falls to explicitConsentGiven.
     */
    private fun textForHistory(history: LegacyConsentHistoryEntry): String =
        when {
            history.status && history.type == UsercentricsConsentType.IMPLICIT ->
                settings.labels.implicitConsentGiven

            !history.status && history.type == UsercentricsConsentType.IMPLICIT ->
                settings.labels.implicitConsentDenied

            !history.status && history.type == UsercentricsConsentType.EXPLICIT ->
                settings.labels.explicitConsentDenied

            else -> settings.labels.explicitConsentGiven
        }

    /**
     * Entries keep their original order, and an empty history gives an empty list beside the
     * legacy status.
     */
    fun mapLegacyConsent(legacyConsent: LegacyConsent): PredefinedUIServiceConsent =
        PredefinedUIServiceConsent(
            legacyConsent.history.map { legacyEntry ->
                PredefinedUIHistoryEntry(
                    legacyEntry.status,
                    textForHistory(legacyEntry),
                    legacyEntry.formattedDate
                )
            },
            legacyConsent.status
        )
}
