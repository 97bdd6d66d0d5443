/*
 * Answers consent questions by passing each check straight to EnabledServicesStorage, so its
 * results follow that storage's rules. isAnyConsentDisabled re-reads stored preferences on every
 * call, while the per-service checks use the set captured when the storage was built.
 */
package app.consents

import javax.inject.Singleton

@Singleton
class ConsentStatusChecker(private val consentsRepo: EnabledServicesStorage) {

    fun isAnyConsentDisabled(): Boolean {
        return consentsRepo.isAnyConsentDisabled()
    }

    fun isAppsflyerEnabled(): Boolean {
        return consentsRepo.isAppsflyerEnabled()
    }

    fun isCrashlyticsEnabled(): Boolean {
        return consentsRepo.isCrashlyticsEnabled()
    }

    fun isGoogleAnalyticsEnabled(): Boolean {
        return consentsRepo.isGoogleAnalyticsEnabled()
    }

    fun isFirebasePerformanceEnabled(): Boolean {
        return consentsRepo.isFirebasePerformanceEnabled()
    }

    fun isRemoteConfigEnabled(): Boolean {
        return consentsRepo.isRemoteConfigEnabled()
    }
}
