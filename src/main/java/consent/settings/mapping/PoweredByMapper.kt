package consent.settings.mapping

import com.usercentrics.sdk.models.settings.PredefinedUIElement as B_2
import com.usercentrics.sdk.models.settings.PoweredByLabel as g_2

/**
 * Static utility for creating the powered-by element, only when the powered-by label is enabled.
 */
internal object PoweredByMapper {

    /**
     * Returns null when the label is disabled; otherwise the two texts are joined by a single
     * space.
     */
    fun mapPoweredBy(poweredBy: g_2): B_2? =
        if (poweredBy.isEnabled) {
            B_2(
                "${poweredBy.label} ${poweredBy.urlLabel}"
            )
        } else {
            null
        }
}
