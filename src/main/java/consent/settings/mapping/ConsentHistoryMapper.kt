package consent.settings.mapping

import com.usercentrics.sdk.models.settings.F_2
import com.usercentrics.sdk.models.settings.O_2
import com.usercentrics.sdk.models.settings.UsercentricsConsentType
import com.usercentrics.sdk.models.settings.d_2
import com.usercentrics.sdk.models.settings.e_2
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings

/**
 * Utility class to determine text labels for consent history entries.
 */
internal open class ConsentHistoryMapper(private val settings: UsercentricsSettings) {

    private fun textForHistory(history: e_2): String =
        when {
            // Only implicit and explicit types get dedicated labels; any other type, or an
            // explicit consent given, falls through to the last label.
            history.d() && history.f() == UsercentricsConsentType.IMPLICIT ->
                settings.s().m0()

            !history.d() && history.f() == UsercentricsConsentType.IMPLICIT ->
                settings.s().P()

            !history.d() && history.f() == UsercentricsConsentType.EXPLICIT ->
                settings.s().O()

            else -> settings.s().l0()
        }

    /**
     * Entries keep their original order, each paired with a label derived from its status and
     * type.
     */
    fun mapLegacyConsent(legacyConsent: d_2): O_2 =
        O_2(
            legacyConsent.c().map { legacyEntry ->
                F_2(
                    legacyEntry.d(),
                    textForHistory(legacyEntry),
                    legacyEntry.b()
                )
            },
            legacyConsent.d()
        )
}
