/*
 * Keeps analytics user properties and the AppsFlyer customer id and email in step with account
 * state. Nothing is wired until start() subscribes to the settings source's enabled flag, label
 * and mileage, to the personal-data email, and to three relays fed by the emit methods. While
 * enabled is true, the label supplies the user id and the mileage becomes a property. While it is
 * false, emitted user data and logout events drive AppsFlyer directly.
 */
package firebase.analytics

import analytics.Analytics
import analytics.appsflyer.AppsFlyerEmailWrapper
import analytics.appsflyer.AppsFlyerTracker
import dagger.Lazy
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import app.config.PersonalDataRepository
import app.config.VehicleSettingsSource
import javax.inject.Singleton
import framework.Startable
import rx.model.toOptional
import rx.observers.subscribeStrictly as subscribeStrictlyObservable

@Singleton
class UserAnalyticsPropertiesSuperVisor(
    private val analytics: Analytics,
    private val userAccountManager: VehicleSettingsSource,
    private val personalAccountDataProvider: PersonalDataRepository,
    private val appsFlyerEmailWrapper: Lazy<AppsFlyerEmailWrapper>,
    private val appsFlyerTracker: Lazy<AppsFlyerTracker>,
) : Startable {

    /**
     * PublishRelays keep no value, so events emitted before start(), or before observeEnabled
     * first emits, are dropped by withLatestFrom.
     */
    private val userDataRelay: PublishRelay<EventUserData> = PublishRelay.create()
    private val logoutRelay: PublishRelay<Unit> = PublishRelay.create()
    private val membershipRelay: PublishRelay<Boolean> = PublishRelay.create()

    private fun applyUserUuid(userUuid: String?) {
        analytics.setUserId(userUuid)
        appsFlyerTracker.get().setCustomerUserId2(userUuid)
    }

    fun emitLogout() {
        logoutRelay.accept(Unit)
    }

    fun emitUserData(userId: String?, userEmail: String?) {
        userDataRelay.accept(EventUserData(userId, userEmail))
    }

    fun emitMembership(isMember: Boolean) {
        membershipRelay.accept(isMember)
    }

    override fun start() {
        Observable.combineLatest(
            this.userAccountManager.observeEnabled(),
            this.userAccountManager.observeLabel(),
            this.userAccountManager.observeMileage(),
            ::Triple,
        ).subscribeStrictlyObservable {
            val (enabled, nickName, mileage) = it
            if (enabled) {
                // For example, enabled with mileage value 42 sets "legalEntityId" to "42", and the
                // label value becomes the user id for both analytics and AppsFlyer.
                analytics.setUserProperty(name = ANALYTICS_USER_PROPERTY_LEGAL_ENTITY_ID, value = mileage.value.toString())
                applyUserUuid(nickName.value)
            } else {
                // Turning enabled off clears both the property and the user id together, so no
                // stale id stays attached.
                analytics.removeUserProperty(ANALYTICS_USER_PROPERTY_LEGAL_ENTITY_ID)
                applyUserUuid(null)
            }
        }

        val personalAccountDataObservable = personalAccountDataProvider
            .loadPersonalData()
            .map { (data) -> data?.email.toOptional() }
            .distinctUntilChanged()

        personalAccountDataObservable.subscribeStrictlyObservable { (email) ->
            if (email == null) {
                appsFlyerEmailWrapper.get().clearEmails()
            } else {
                appsFlyerEmailWrapper.get().setUserEmail(email)
            }
        }

        userDataRelay
            .withLatestFrom(userAccountManager.observeEnabled()) { data, enabled ->
                if (!enabled) {
                    data.userId?.let { appsFlyerTracker.get().setCustomerUserId2(it) }
                    data.userEmail?.let { appsFlyerEmailWrapper.get().setUserEmail(it) }
                }
            }.subscribeStrictlyObservable()

        logoutRelay
            .withLatestFrom(userAccountManager.observeEnabled()) { _, enabled ->
                if (!enabled) {
                    appsFlyerTracker.get().setCustomerUserId2(null)
                    appsFlyerEmailWrapper.get().clearEmails()
                }
            }.subscribeStrictlyObservable()

        membershipRelay
            .withLatestFrom(userAccountManager.observeEnabled(), ::Pair)
            .distinctUntilChanged()
            .subscribeStrictlyObservable { (isMember, isUserLogged) ->
                if (isUserLogged) {
                    analytics.setUserProperty(name = ANALYTICS_USER_PROPERTY_LOYALTY_MEMBER, value = isMember.toString())
                } else {
                    analytics.removeUserProperty(ANALYTICS_USER_PROPERTY_LOYALTY_MEMBER)
                }
            }
    }

    private data class EventUserData(val userId: String?, val userEmail: String?)

    companion object {
        private const val ANALYTICS_USER_PROPERTY_LEGAL_ENTITY_ID = "legalEntityId"
        private const val ANALYTICS_USER_PROPERTY_LOYALTY_MEMBER = "loyalty_member"
    }
}
