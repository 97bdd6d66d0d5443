/*
 * String storage by key, where reads take a fallback for missing keys.
 */
package app.consent.util

internal interface KeyValueStorage {
    fun getString(key: String, defaultValue: String?): String?

    fun putString(key: String, value: String)

    fun remove(key: String)
}
