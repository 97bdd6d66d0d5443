/*
 * Pairs each slug string with the Consent that it requires.
 */
package validation.internal.netverify.data.model

import validation.internal.netverify.data.dto.Consent

internal data class RequiredConsents(
    val slugsToConsent: Map<String,Consent>
)
