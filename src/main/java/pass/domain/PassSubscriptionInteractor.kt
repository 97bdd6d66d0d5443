/*
 * Emits the pass state again whenever the login state changes or refresh is called. While logged
 * in, it resolves a country code and turns it into a pass subscription deep-link URL. The country
 * comes from the user's legal entity, then the current location, then the device locale's country.
 * While logged out, it emits Unavailable.
 */
package pass.domain

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.config.DeepLinkResolver
import app.location2.CurrentLocationSource
import dagger.Lazy
import javax.inject.Singleton
import io.reactivex.rxjava3.kotlin.Maybes
import app.legalentity.LegalEntityProvider
import location.legalentities.LegalEntity
import app.webview.login.LoginStateObservable
import model.Location
import rx.extensions.defaultIfEmptyLazy
import rx.extensions.switchIfEmptyLazy
import rx.extensions.toMaybe
import rx.extensions.toMaybeValue
import rx.model.Optional
import java.util.Locale

@Singleton
class PassSubscriptionInteractor(
	environment: DeepLinkResolver,
	userLegalEntityProvider: Lazy<LegalEntityProvider>,
	currentCityRepository: Lazy<CurrentLocationSource>,
	loggedIn: LoginStateObservable,
) {

	companion object {

		// Uses the user's legal entity first, then the current location, then the device locale.
		fun getCountryCode(
			userLegalEntity: () -> Observable<Optional<LegalEntity>>,
			currentLocation: () -> Single<Optional<Location>>,
			deviceLanguage: () -> String,
		): Single<String> = userLegalEntity()
			.firstOrError().toMaybeValue()
			.map { it.country.countryCode }
			.switchIfEmptyLazy {
				// A location without a country code gives an empty Maybe, so the chain falls
				// through to the device value.
				currentLocation().flatMapMaybe { optional ->
					Maybes.toMaybe(optional.value?.country?.countryCode)
				}
			}
			.defaultIfEmptyLazy(deviceLanguage)
	}

	/**
	 * Each item restarts the chain below, because switchMap drops the previous login subscription
	 * and any lookup still in flight.
	 */
	private val refreshRelay = PublishRelay.create<Unit>()

	/**
	 * startWithItem makes the first computation run on subscription, without waiting for a
	 * refresh.
	 */
	val passState: Observable<PassState> = refreshRelay
		.startWithItem(Unit)
		.switchMap { loggedIn.observe() }
		.switchMap { loggedIn ->
			if (loggedIn) {
				// Each logged-in emission starts a new lookup, so the URL follows changes in legal
				// entity or location.
				deferPassState(userLegalEntityProvider, currentCityRepository, environment)
			} else {
				Observable.just(PassState.Unavailable)
			}
		}

	private fun deferPassState(
		userLegalEntityProvider: Lazy<LegalEntityProvider>,
		currentCityRepository: Lazy<CurrentLocationSource>,
		environment: DeepLinkResolver,
	): Observable<PassState.OpenPassUrl> = Observable.defer {

		// The locale is read when the deferred block runs, once per logged-in emission, not once
		// at construction.
		val locale = Locale.getDefault()

		fun getUserLegalEntity() = userLegalEntityProvider.get().getLegalEntity()
		// firstOrError reduces the location stream to one value, or to an error if it completes
		// empty.
		fun getCurrentLocation() = currentCityRepository.get().observeCurrentLocation().firstOrError()
		// Passed as the deviceLanguage argument, but it supplies the locale's country.
		fun getDeviceCountry() = locale.country

		getCountryCode(::getUserLegalEntity, ::getCurrentLocation, ::getDeviceCountry)
			.map { countryCode ->
				environment.buildUrl(DeepLinkResolver.Destination.PassSubscription(countryCode))
			}
			.map { url -> PassState.OpenPassUrl(url) }
			.toObservable()
	}

	fun refresh() {
		// Triggers a new login check and, if logged in, a new URL lookup.
		refreshRelay.accept(Unit)
	}
}
