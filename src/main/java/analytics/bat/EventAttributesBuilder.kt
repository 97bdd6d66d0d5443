/*
 * Holds a mutable attribute map prefilled with the device language and PUSH_ENABLED set to
 * "false". The with methods change that map and return the same builder for chaining.
 */
package analytics.bat

import java.util.Locale

class EventAttributesBuilder {
    val attributes = mutableMapOf(
        DEVICE_LANGUAGE to Locale.getDefault().language.lowercase(Locale.getDefault()),
        PUSH_ENABLED to false.toString()
    )

    /**
     * putAll overwrites keys that already exist, so a map containing PUSH_ENABLED or
     * DEVICE_LANGUAGE replaces the defaults.
     */
    fun withAttributes(map: Map<String, String>) = apply {
        this.attributes.putAll(map)
    }

    fun withPushEnabled(enabled: Boolean) = apply {
        attributes[PUSH_ENABLED] = enabled.toString()
    }

    companion object {
        const val PUSH_ENABLED = "PUSH_ENABLED"
        const val DEVICE_LANGUAGE = "DEVICE_LANGUAGE"
    }
}
