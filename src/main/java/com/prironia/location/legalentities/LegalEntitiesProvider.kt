package com.prironia.location.legalentities

import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.jl.replayAndRefCount
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.wc.k
import com.prironia.model.Location

/**
 * Provides all [LegalEntity]s of the locations given by the cities provider.
 */
class LegalEntitiesProvider(
        private val citiesProvider: a<k>
) {

    /**
     * An Observable that provides a [Set] of the [LegalEntity]s of all provided locations.
     */
    val legalEntities: n<Set<LegalEntity>> = n
            .D(::deferLegalEntities)
            .replayAndRefCount()

    /**
     * Collecting into a set collapses locations that share the same legal entity, since data class
     * equality compares id and country.
     */
    private fun deferLegalEntities() = citiesProvider.get().d().E0 { locations ->
            return@E0 locations.asSequence().map(Location::legalEntity).toSet()
        }
}
