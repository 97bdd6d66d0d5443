/*
 * Declares how to load settings by id, version and language, and how to read back the latest
 * result, which may be null.
 */
package app.settings2

import com.usercentrics.sdk.v2.settings.data.c_2

interface SettingsLoader {
    fun getCurrentResult(): c_2?

    fun loadSettings(settingsId: String, jsonFileVersion: String, jsonFileLanguage: String)
}
