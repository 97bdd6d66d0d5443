package com.prironia.location.legalentities

/**
 * Provides hard coded [LegalEntity] id integers.
 *
 * @property legalId the id of the legal entity
 */
enum class HardCodedLegalEntities(val legalId: Int) {
    CAR2GO_NL(1),
    CAR2GO_AT(2),
    OGOTRAC_FR(3),
    /**
     * Ids are not sequential, so lookups must go by legalId rather than ordinal.
     */
    SHARE_NOW_DE(10),
    WUDDI_DE(38),
    CAR2GO_IT(20),
    CAR2GO_ES(23),
    WALLI_HU(32),
    ARRIVA_DK(37);

    companion object {
        /**
         * Built once from every constant, so adding an entry here adds its id to the set
         * automatically.
         */
        val legalIds: Set<Int> = HardCodedLegalEntities.values().map { it.legalId }.toSet()
    }
}
