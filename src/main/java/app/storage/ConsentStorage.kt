/*
 * Declares the storage contract for consent state: TCF data, session timestamps and entries,
 * stored settings metadata, a consents buffer, settings, fetch and update timestamps, variant
 * names and custom values. Callers depend only on these signatures. Several getters return
 * nullable values, so callers must handle a missing value.
 */
package app.storage

import app.consent.util.KeyValueStorage as ConsentKeyValueStorage
import com.usercentrics.sdk.models.common.UserSessionDataConsent
import com.usercentrics.sdk.models.settings.LegacyExtendedSettings
import com.usercentrics.sdk.models.settings.Service
import com.usercentrics.sdk.services.deviceStorage.models.ConsentsBuffer
import com.usercentrics.sdk.services.deviceStorage.models.StorageSessionEntry
import com.usercentrics.sdk.services.deviceStorage.models.StorageSettings
import com.usercentrics.sdk.services.deviceStorage.models.StorageTCF

internal interface ConsentStorage {
    fun getTcfData(): StorageTCF
    fun getSessionTimestamp(): Long?
    fun getSessionEntries(): MutableList<StorageSessionEntry>
    fun resetSessions()
    fun saveSessionTimestamp(sessionTimestamp: Long)
    /**
     * Returns the consent utility's KeyValueStorage, not app.storage.KeyValueStorage;
     * asStringStorage converts the latter into this type.
     */
    fun getStringStorage(): ConsentKeyValueStorage
    fun saveTimestamp(timestampInMillis: Long)
    fun getSettingsVersion(): String
    fun getSettings(): StorageSettings
    fun getSettingsId(): String
    fun getCmpVersion(): String
    fun getCmpId(): String
    fun getLanguage(): String
    fun getVariant(): String?
    fun getUserSessionDataConsents(): List<UserSessionDataConsent>
    /**
     * Reads the consents buffer as a whole object; saveConsentsBuffer below writes a complete
     * ConsentsBuffer back.
     */
    fun getConsentsBuffer(): ConsentsBuffer
    fun saveConsentsBuffer(buffer: ConsentsBuffer)
    fun getSettingsTimestamp(): Long?
    fun getFetchTimestamp(): Long?
    fun getUpdateTimestamp(): Long?
    fun hasStoredConsents(): Boolean
    fun saveTcfData(tcfData: StorageTCF)
    fun saveAcString(acString: String)
    /**
     * Settings and their services are passed to one call together.
     */
    fun saveSettingsAndServices(
        settings: LegacyExtendedSettings,
        services: List<Service>
    )
    fun saveSettingsFetch(currentTime: Long, settingsId: String)
    fun clear()
    fun saveVariantName(variant: String)
    fun saveCustomValues(values: Map<String, Any>)
}
