/*
 * Lists a fixed set of legal entities, each with a numeric legal id and a region that defaults to
 * EU, and maps each id to its name string resource. Lookups go from an id to its region, and from
 * one or more regions to the set of ids in them. getSiblingLegalIds chains these two lookups.
 */
package location.legalentities

import core.models.R
import location.Region

enum class HardCodedLegalEntities(
    val legalId: Int,
    val region: Region = Region.EU,
) {
    FREE2MOVE_NL(legalId = 1),
    CAR2GO_AT(legalId = 2),
    OGOTRAC_FR(legalId = 3),
    SHARE_NOW_DE(legalId = 10),
    WUDDI_DE(legalId = 38),
    CAR2GO_IT(legalId = 20),
    CAR2GO_ES(legalId = 23),
    /**
     * This is the only entry outside EU, so its siblings are just {106}.
     */
    F2M_NA(legalId = 106, region = Region.NA);

    companion object {
        /*
         * String resources keyed by legal id
         * */
        val stringResByLegalId: Map<Int, Int> = hashMapOf(
            CAR2GO_AT.legalId to R.string.legal_entity_2,
            SHARE_NOW_DE.legalId to R.string.legal_entity_10,
            CAR2GO_IT.legalId to R.string.legal_entity_20,
            FREE2MOVE_NL.legalId to R.string.legal_entity_1,
            CAR2GO_ES.legalId to R.string.legal_entity_23,
            OGOTRAC_FR.legalId to R.string.legal_entity_3,
            WUDDI_DE.legalId to R.string.legal_entity_38,
            F2M_NA.legalId to R.string.legal_entity_106,
        )

        /**
         * Returns null for a null id and for any id not listed, such as 999.
         */
        fun regionForLegalId(legalId: Int?) = legalId?.let {
            entries.firstOrNull { it.legalId == legalId }?.region
        }

        /**
         * For example, id 2 resolves to EU and gives {1, 2, 3, 10, 38, 20, 23}.
         */
        fun getSiblingLegalIds(legalId: Int?) =
            regionForLegalId(legalId)?.let { region ->
                getLegalIdsForRegions(region)
            }

        /**
         * Passing no regions gives an empty set.
         */
        fun getLegalIdsForRegions(vararg region: Region) =
            entries
                .filter { region.contains(it.region) }
                .map { it.legalId }
                .toSet()
    }
}
