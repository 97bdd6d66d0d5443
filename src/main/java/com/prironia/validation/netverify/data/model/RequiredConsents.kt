/*
 * Wraps a map keyed by slug string, each entry holding a Consent.
 */
package com.prironia.validation.netverify.data.model

import com.prironia.validation.netverify.data.dto.Consent

data class RequiredConsents(
    val slugsToConsent: Map<String, Consent>
)
