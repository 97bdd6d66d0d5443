/*
 * Works out a country code and turns it into a personal-details web URL for the view. The code
 * falls back in order: the last known location first, then the user's legal entity, then the
 * device locale. The URL is built in the current app language and delivered to the view on the
 * main thread. attachView starts this lookup and adds its subscription to the shared disposables.
 * detachView clears those disposables, so the two calls should be paired over each view lifecycle.
 */
package account.edit.ui

import app.config.DeepLinkResolver
import app.info.display.LocaleHelper
import app.legalentity.LegalEntityObserver
import app.location2.CurrentLocationSource
import framework.StateView
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import location.legalentities.LegalEntity
import model.Location
import rx.extensions.defaultIfEmptyLazy
import rx.extensions.switchIfEmptyLazySingle as switchIfEmptySingle
import rx.extensions.toMaybeValue
import rx.observers.subscribeStrictly
import java.util.Locale

class AccountEditPresenter(
    private val currentCityProvider: CurrentLocationSource,
    private val userLegalEntityProvider: LegalEntityObserver,
    private val currentEnvironment: DeepLinkResolver,
    private val localeProvider: LocaleHelper,
    private val mainThread: Scheduler
) {

    /**
     * Holds the country lookup subscription so detachView can dispose it.
     */
    private val disposables = CompositeDisposable()

    fun attachView(view: StateView<String>) {
        // Each source is handed over as a block, so the legal entity and device country are only
        // built inside the fallback operators that need them.
        disposables += provideCountry(
            currentLocation = { currentCityProvider.observeLastLocation().firstOrError().toMaybeValue() },
            userLegalEntity = { userLegalEntityProvider.observe().firstOrError().toMaybeValue() },
            deviceCountry = { Locale.getDefault().country }
        )
            .map(::toWebViewUrl)
            .observeOn(mainThread)
            .subscribeStrictly(onSuccess = view::updateState)
    }

    fun detachView() {
        // clear disposes the pending lookup but leaves the composite usable, so a later attachView
        // can add a new subscription.
        disposables.clear()
    }

    /**
     * The language comes from the app locale and the country from the lookup. For example,
     * language "de" with country "AT" gives Locale de_AT for the PersonalDetails destination.
     */
    private fun toWebViewUrl(countryCode: String): String {
        return currentEnvironment.buildUrl(
            DeepLinkResolver.Destination.PersonalDetails(Locale(localeProvider.getCurrentLocale().language, countryCode))
        )
    }

    internal companion object {

        private fun countryCodeOf(
            location: Location
        ) = location.country.countryCode

        private fun countryCodeOf(
            legalEntity: LegalEntity
        ) = legalEntity.country.countryCode

        /**
         * Country of the current location, else of the user's legal entity, else of the device.
         */
        fun provideCountry(
            currentLocation: () -> Maybe<Location>,
            userLegalEntity: () -> Maybe<LegalEntity>,
            deviceCountry: () -> String
        ) = currentLocation()
            .map(::countryCodeOf)
            .switchIfEmptySingle {
                // This runs only when the current location completes without a value. If the legal
                // entity is also empty, the device country is used, so a code is always emitted.
                userLegalEntity()
                    .map(::countryCodeOf)
                    .defaultIfEmptyLazy { deviceCountry() }
            }
    }
}
