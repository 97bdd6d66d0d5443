/*
 * Maps each legal entity to the list of terms scopes it has.
 */
package com.prironia.tnc.data.model

import com.prironia.model.LegalEntity

data class Terms(val terms: Map<LegalEntity, List<TermsScope>>)
