package credits.balances

import feature.credits.R
import location.legalentities.LegalEntity

/**
 * Falls back to the generic name when the entity id has no mapped resource.
 */
object LegalEntityStringResolver {

    /**
     * String resource for the entity's name, looked up by its id; falls back to a generic name.
     */
    fun LegalEntity.getNameResId(): Int =
        LegalEntity.nameResIds()[id] ?: R.string.legal_entity_name_fallback

}
