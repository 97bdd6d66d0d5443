/*
 * Builds the prebooking screen state from the auth state, the customer id in the JWT payload, the
 * current location and the current country. Once the first auth state is true, combineLatest joins
 * the customer id, location and country streams and turns each combination into either a web view
 * state carrying a prebooking deep link or a closing state. attachView must be called before that
 * lambda first fires.
 */
package app.di.home

import account.JwtAuthPayloadSource
import account.UserAccountManager
import authentication.dto.JwtAuthPayload
import app.cities.LocationRepository
import com.jakewharton.rxrelay3.PublishRelay
import app.config.DeepLinkResolver
import core.location.cities.CurrentCityService
import country.CountryObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import model.Location
import prebooking.ui.PrebookingState2 as PrebookingState
import prebooking.ui.PrebookingView
import rx.extensions.filterNotEmpty as filterPresent
import rx.extensions.refreshOn
import rx.model.Optional
import rx.model.toOptional

class PrebookingViewModel constructor(
    private val environment: DeepLinkResolver,
    private val jwtPayload: JwtAuthPayloadSource,
    private val currentCityProvider: CurrentCityService,
    private val currentCountryProvider: CountryObserver,
    citiesProvider: LocationRepository,
    userAccountManager: UserAccountManager,
) {

    /**
     * Set by attachView and read inside the combineLatest lambda for the marketing data; reading
     * it before attachView throws UninitializedPropertyAccessException.
     */
    private lateinit var prebookingStateView: PrebookingView

    private val refreshRelay = PublishRelay.create<Unit>()

    /**
     * Only the first auth state counts, and false yields a single Loading. combineViewState runs
     * only when that state is emitted, by which time cityLocation and customerId below are
     * initialised, even though they are declared later.
     */
    val viewState = userAccountManager.observeAuthState()
        .firstOrError()
        .flatMapObservable { authenticated -> if (authenticated) combineViewState() else Observable.just(PrebookingState.Loading) }
        .refreshOn(refreshRelay)

    /**
     * Fallback location: it emits only when the list holds a location whose id is DEFAULT_CITY_ID,
     * and lists without one emit nothing.
     */
    private val cityLocation: Observable<Location> = citiesProvider.observe()
        .map(CityLocationFinder)
        .filterPresent()

    /**
     * defer reads jwtPayload.authPayload when the stream is subscribed, not when the view model is
     * constructed.
     */
    private val customerId: Observable<Optional<Int>> = Observable.defer {
        jwtPayload
            .authPayload
            .map(CustomerIdMapper)
    }

    /**
     * If observeNewLocation fails, cityLocation takes over. Nothing is emitted until all three
     * sources have emitted at least once, and a null customer id gives Closing.
     */
    private fun combineViewState(): Observable<PrebookingState> {
        return Observable
            .combineLatest(
                customerId,
                currentCityProvider
                    .observeNewLocation()
                    .onErrorResumeWith(cityLocation),
                currentCountryProvider.observe(),
                { (customerId), location, country ->
                    if (customerId != null) {
                        PrebookingState.ShowWebViewState(
                            location.name,
                            environment.buildUri(
                                DeepLinkResolver.Destination.Prebooking(
                                    country,
                                    location,
                                    customerId,
                                    prebookingStateView.getMarketingData()
                                )
                            )
                        )
                    } else PrebookingState.Closing
                }
            )
    }

    fun attachView(prebookingStateView: PrebookingView) {
        this.prebookingStateView = prebookingStateView
    }

    fun refresh() {
        refreshRelay.accept(Unit)
    }

    private object CustomerIdMapper : Function<JwtAuthPayload, Optional<Int>> {
        override fun apply(t: JwtAuthPayload): Optional<Int> {
            return t.customerId.toOptional()
        }
    }

    private object CityLocationFinder : Function<List<Location>, Optional<Location>> {
        override fun apply(t: List<Location>): Optional<Location> {
            return t.firstOrNull { it.id == DEFAULT_CITY_ID }.toOptional()
        }

        private const val DEFAULT_CITY_ID = 12L
    }
}
