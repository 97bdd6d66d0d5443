/*
 * Holds whether the powered-by label shows, plus its default texts.
 */
package com.usercentrics.sdk.models.settings

class PoweredByLabel(val isEnabled: Boolean, val label: String = "Powered by", val urlLabel: String = "Acme Consent Management")
