/*
 * Converts per-entity DTOs into a Terms map keyed by LegalEntity; a repeated legalEntityId keeps
 * the last entry's scopes.
 */
package com.prironia.tnc.data.api.dto

import com.prironia.model.LegalEntity
import com.prironia.tnc.data.model.Terms

fun convert(legalEntityTncsList: List<TermsDto>): Terms {
    return Terms(legalEntityTncsList.associate { LegalEntity(it.legalEntityId) to it.tncs })
}
