package com.prironia.location.legalentities

import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.jl.replayAndRefCount
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.wc.m
import com.prironia.model.Location
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional

/**
 * Provides information about the [LegalEntity]s of any currently selected city/location.
 */
class CurrentLegalEntityProvider(
        private val currentCityProvider: a<m>
) {

    /**
     * An Observable that provides the current [LegalEntity], or absent if there isn't one.
     */
    val legalEntityOptional: n<Optional<LegalEntity>> = n.D(::currentLegalEntityOptional).replayAndRefCount()

    /**
     * An Observable that provides the last visible [LegalEntity].
     */
    val lastVisibleLegalEntityObservable: n<LegalEntity> = n.D(::currentLegalEntity).replayAndRefCount()

    /**
     * Maps each emission to the first component's legal entity, absent when that component or its
     * entity is null; repeated equal values are dropped.
     */
    private fun currentLegalEntityOptional() = currentCityProvider.get().c()
            .E0 { it.component1()?.legalEntity.toOptional() }
            .L()

    /**
     * Unlike the optional variant, this keeps emitting the last location's entity and never emits
     * an absent value.
     */
    private fun currentLegalEntity() = currentCityProvider.get().d()
            .E0(Location::legalEntity)
            .L()
}
