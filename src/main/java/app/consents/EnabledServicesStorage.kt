/*
 * Keeps the user's consented services, stored as JSON in shared preferences under
 * "ENABLED_SERVICES" and parsed with Moshi into GivenConsents. The per-service checks read a set
 * parsed once in the constructor, while isAnyConsentDisabled parses again on each call.
 * enabledServicesFlow turns BaseStorage's Optional stream into sets, with missing data giving an
 * empty set.
 */
package app.consents

import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import kotlin.Lazy
import legal.consents.models.GivenConsents
import legal.consents.models.ServiceConsent
import rx.model.Optional
import storage.BaseStorage
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper

/**
 * Stores the [GivenConsents] under the "ENABLED_SERVICES" key.
 *
 * The enabled services are read once when the storage is created.
 */
@Singleton
class EnabledServicesStorage(
    reactiveStorage: ReactiveStorage,
    private val sharedPreferenceWrapper: SharedPreferenceWrapper,
    private val moshi: Lazy<Moshi>,
) : BaseStorage<GivenConsents>(
    reactiveStorage,
    "ENABLED_SERVICES",
    GivenConsents::class.java
) {

    /**
     * The is...Enabled checks read only this snapshot, so consents written after construction are
     * not reflected in them.
     */
    private val enabledServices =
        parseEnabledServices(sharedPreferenceWrapper, moshi)

    /**
     * defer postpones observableGet() until each subscription, and each Optional emission becomes
     * a set, empty when no consents are stored.
     */
    val enabledServicesFlow: Observable<Set<ServiceConsent>> =
        Observable.defer {
            observableGet().map(EnabledServicesMapper)
        }

    fun isAnyConsentDisabled(): Boolean {
        // Compares the count of stored services with ServiceConsent.size; e.g. 3 stored against a
        // size of 5 gives 3 != 5, so true. Missing or unparseable data parses to an empty set,
        // which also gives true whenever ServiceConsent.size is above zero.
        return parseEnabledServices(sharedPreferenceWrapper, moshi).size != ServiceConsent.size
    }

    fun isAppsflyerEnabled(): Boolean {
        return enabledServices.contains(ServiceConsent.Appsflyer)
    }

    fun isCrashlyticsEnabled(): Boolean {
        return enabledServices.contains(ServiceConsent.Crashlytics)
    }

    fun isGoogleAnalyticsEnabled(): Boolean {
        return enabledServices.contains(ServiceConsent.GoogleAnalytics)
    }

    fun isFirebasePerformanceEnabled(): Boolean {
        return enabledServices.contains(ServiceConsent.FirebasePerformance)
    }

    fun isRemoteConfigEnabled(): Boolean {
        return enabledServices.contains(ServiceConsent.RemoteConfig)
    }

    companion object {
        private fun parseEnabledServices(
            sharedPreferenceWrapper: SharedPreferenceWrapper,
            moshi: Lazy<Moshi>
        ): Set<ServiceConsent> {

            // The null default means a missing key skips parsing and the empty set is returned.
            val json = sharedPreferenceWrapper.getString("ENABLED_SERVICES", null)
            if (json != null) {
                try {
                    // moshi.value forces the lazy Moshi only here; a null from fromJson and any
                    // thrown exception both fall through to the empty set.
                    moshi.value.adapter(GivenConsents::class.java)
                        .fromJson(json)
                        ?.let { return it.enabledServices }
                } catch (ignore: Exception) {
                    // Unparseable data falls back to an empty set.
                }
            }

            return emptySet()
        }
    }

    object EnabledServicesMapper :
        Function<Optional<GivenConsents>, Set<ServiceConsent>> {

        fun toEnabledServices(optional: Optional<GivenConsents>): Set<ServiceConsent> {

            // If component1() yields null, the result is an empty set rather than null.
            return optional.component1()
                ?.enabledServices
                ?: emptySet()
        }

        /**
         * apply adapts toEnabledServices to RxJava's Function so this object can be passed
         * straight to map().
         */
        override fun apply(value: Optional<GivenConsents>): Set<ServiceConsent> {
            return toEnabledServices(value)
        }
    }
}
