/*
 * Builds a banner state stream from login, legal terms and location. Each subscription to
 * visibility watches the login flag and switches to a new inner stream on every emission. When
 * logged in, terms acceptance maps to Visible or Hidden. Otherwise one permission check is zipped
 * with a Germany city check to give Hidden or Dismissed.
 */
package banner

import app.location2.LocationAwaiter
import app.location2.LocationFinder
import app.config.LegalEntityStatusSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import scopes.Injectable
import location.legalentities.HardCodedLegalEntities
import app.webview.login.LoginStateObservable
import app.location.permission.LocationPermissionStateStore
import userLocation.UserLocationStreams

@Injectable
class BannerVisibilityHolder(userAccountManager: LoginStateObservable,
                             citySelection: LocationFinder,
                             locationPermissionGrantedInteractor: LocationPermissionStateStore,
                             userLocationProvider: UserLocationStreams,
                             termsInteractor: LegalEntityStatusSource,
                             cities: LocationAwaiter) {

    private val accountManager = userAccountManager

    /**
     * Takes only the first permission state and errors if that stream completes empty. The result
     * is true only for Requested.
     */
    private val locationPermitted = locationPermissionGrantedInteractor
        .state
        .firstOrError()
        .map(LoadedStateMapper)

    /**
     * Emits once, after both the first optional position and the awaited city list arrive.
     */
    private val cityAvailable = Single.zip(
        userLocationProvider.firstOptionalLatLng,
        cities.await(),
        CityCountryMatcher(citySelection))

    /**
     * Emits only after both acceptance streams have emitted, then again on every change. It is
     * true if either is accepted.
     */
    private val termsAccepted = Observable.combineLatest(
        termsInteractor.observeAcceptance(HardCodedLegalEntities.SHARE_NOW_DE.legalId),
        termsInteractor.observeAcceptance(HardCodedLegalEntities.WUDDI_DE.legalId),
        OrCombiner)

    /**
     * defer runs observeAccountVisibility on each subscription, not when the holder is built.
     */
    private val visibilityState = Observable.defer { observeAccountVisibility(this) }

    val visibility get() = visibilityState

    private fun observeAccountVisibility(holder: BannerVisibilityHolder) = holder.accountManager.observe()
        .switchMap(StateSwitchMapper(holder))

    private fun buildTermsVisibility() = termsAccepted
        .map(VisibilityMapper)

    private fun buildLocationVisibility() = Single
        .zip(locationPermitted,
            cityAvailable,
            BannerStateCombiner)
        .toObservable()

    companion object {

        internal fun termsAcceptedVisibility(holder: BannerVisibilityHolder) = holder.buildTermsVisibility()

        internal fun locationAndCityVisibility(holder: BannerVisibilityHolder) = holder.buildLocationVisibility()

    }
}
