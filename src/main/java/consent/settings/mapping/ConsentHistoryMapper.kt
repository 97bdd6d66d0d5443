package consent.settings.mapping

import com.usercentrics.sdk.models.settings.PredefinedUIHistoryEntry as F_2
import com.usercentrics.sdk.models.settings.PredefinedUIServiceConsent as O_2
import com.usercentrics.sdk.models.settings.UsercentricsConsentType
import com.usercentrics.sdk.models.settings.LegacyConsent as d_2
import com.usercentrics.sdk.models.settings.LegacyConsentHistoryEntry as e_2
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings

/**
 * Utility class to determine text labels for consent history entries.
 */
open class ConsentHistoryMapper(private val settings: UsercentricsSettings) {

    private fun textForHistory(history: e_2): String =
        when {
            // Only implicit and explicit types get dedicated labels; any other type, or an
            // explicit consent given, falls through to the last label.
            history.status && history.type == UsercentricsConsentType.IMPLICIT ->
                settings.labels.implicitConsentGiven

            !history.status && history.type == UsercentricsConsentType.IMPLICIT ->
                settings.labels.implicitConsentDenied

            !history.status && history.type == UsercentricsConsentType.EXPLICIT ->
                settings.labels.explicitConsentDenied

            else -> settings.labels.explicitConsentGiven
        }

    /**
     * Entries keep their original order, each paired with a label derived from its status and
     * type.
     */
    fun mapLegacyConsent(legacyConsent: d_2): O_2 =
        O_2(
            legacyConsent.history.map { legacyEntry ->
                F_2(
                    legacyEntry.status,
                    textForHistory(legacyEntry),
                    legacyEntry.formattedDate
                )
            },
            legacyConsent.status
        )
}
