/*
 * Holds the set of services the user enabled. @Keep keeps it when the code is shrunk.
 */
package com.prironia.legal.consents.models

import androidx.annotation.Keep

@Keep
data class GivenConsents(val enabledServices: Set<ServiceConsent>)
