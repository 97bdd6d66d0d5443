/*
 * Wraps the set of services the user has agreed to enable.
 */
package legal.consents.models

import androidx.annotation.Keep

@Keep
data class GivenConsents(
    val enabledServices: Set<ServiceConsent>
)
