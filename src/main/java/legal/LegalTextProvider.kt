package legal

import android.content.Context
import legal2.LegalTextLinkifier
import model.Location

/**
 * The legal notice of the rental start: the terms of the legal entity of the vehicle's location,
 * linked to its terms page.
 */
class LegalTextProvider(
    private val context: Context,
    private val linkifier: LegalTextLinkifier,
) {
    operator fun get(location: Location): CharSequence =
        linkifier.linkifyLegalText(context.getString(R.string.garrario_legal_text), location.legalEntity)
}
