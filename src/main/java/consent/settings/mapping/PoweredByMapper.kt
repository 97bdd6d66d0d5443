package consent.settings.mapping

import com.usercentrics.sdk.models.settings.PredefinedUIElement
import com.usercentrics.sdk.models.settings.PoweredByLabel

/**
 * Static utility for creating the powered-by element, only when the powered-by label is enabled.
 */
internal object PoweredByMapper {

    /**
     * Returns null when the label is disabled; otherwise the two texts are joined by a single
     * space.
     */
    fun mapPoweredBy(poweredBy: PoweredByLabel): PredefinedUIElement? =
        if (poweredBy.isEnabled) {
            PredefinedUIElement(
                "${poweredBy.label} ${poweredBy.urlLabel}"
            )
        } else {
            null
        }
}
