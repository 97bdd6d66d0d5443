/*
 * Derives an onboarding state for the legal entity of the user's current station-based city, and
 * lets callers record terms acceptance and mark entities as shown. The current location is paired
 * with the station-based city list. A matched city fans out into five streams (shown flag, terms
 * acceptance, rental-station check, auth state and new-location events), which
 * OnboardingStateCombiner folds into one state. A city with no match, or with no legal entity,
 * yields NotRequired directly. saveLegalEntity writes to the same repository that state reads its
 * shown flag from.
 */
package app.onboarding

import account.UserAccountManager
import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.config.DeepLinkResolver
import app.config.LegalEntityStatusSource
import javax.inject.Singleton
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import brireTec.OnboardingType
import location.legalentities.LegalEntity
import locations.CityLocationProvider
import model.Location
import roles.stationbased.RentalStationRepository
import provider.stations.data.RentalStation
import rx.extensions.shareReplay
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly

@Singleton
class OnboardingLegalEntitiesInteractor(
    private val showOnboardingLegalEntitiesRepository: ShownOnboardingLegalEntitiesRepository,
    private val termsAndConditions: LegalEntityStatusSource,
    private val rentalStations: RentalStationRepository,
    private val userAccountManager: UserAccountManager,
    private val environment: DeepLinkResolver,
    stationBasedCitiesProvider: CityLocationProvider,
    currentCity: CurrentLocationSource
) {

    /**
     * Emits the matched station-based city, or an empty Optional, whenever either the current
     * location or the city list changes; combineLatest emits nothing until both have produced a
     * value.
     */
    private val locations = Observable.combineLatest(
        currentCity.observeLastLocation(),
        stationBasedCitiesProvider.locations,
        LocationMatcher()
    ).distinctUntilChanged()

    val state = locations
        .distinctUntilChanged()
        .switchMap {
            val city = it.component1() ?: return@switchMap Observable.just(OnboardingState.NotRequired)
            val currentEntity = city.legalEntity ?: return@switchMap Observable.just(OnboardingState.NotRequired)
            Observable.combineLatest(
                showOnboardingLegalEntitiesRepository.isShown(currentEntity).toObservable(),
                termsAndConditions.observeAcceptance(currentEntity.id),
                hasRentalStations(city).toObservable(),
                userAccountManager.observeAuthState(),
                currentCity.observeNewLocation(),
                OnboardingStateCombiner(city, environment)
            )
        }
        .distinctUntilChanged()
        .shareReplay()

    fun hasAcceptedTerms(
        type: OnboardingType.StationBased
    ): Single<Boolean> {
        // Records acceptance first and only then reads it back, so the returned Boolean reflects
        // the stored status after the write; if the accept call fails, the check never runs.
        return termsAndConditions.acceptLegalEntity(type.legalEntity.id)
            .andThen(termsAndConditions.checkAcceptance(type.legalEntity.id))
            .map(BooleanIdentity())
    }

    fun saveLegalEntity(legalEntity: LegalEntity) {
        // Subscribes immediately, so the write starts without the caller having to subscribe.
        showOnboardingLegalEntitiesRepository.addEntity(legalEntity).subscribeStrictly()
    }

    private fun hasRentalStations(city: Location): Single<Boolean> {
        return rentalStations.findStationsNear(city).map(RentalStationsLegalEntityCheck())
    }

    private class RentalStationsLegalEntityCheck : Function<List<RentalStation>, Boolean> {
        override fun apply(stationsList: List<RentalStation>): Boolean {
            // True when at least one nearby station has a null companyId; an empty list gives
            // false.
            return stationsList.any { it.companyId == null }
        }
    }

    // Picks the station-based city with the same id as the current location, if any.
    private class LocationMatcher : BiFunction<Optional<Location>, List<Location>, Optional<Location>> {
        override fun apply(location: Optional<Location>, stationBasedLegalEntities: List<Location>): Optional<Location> {
            val (currentCity) = location
            // With no current location the predicate is false for every entry, so the result is
            // empty; for example, current id 7 checked against cities with ids 3 and 7 returns the
            // city with id 7.
            return stationBasedLegalEntities.firstOrNull { stationBased ->
                currentCity != null && stationBased.id == currentCity.id
            }.toOptional()
        }
    }

    private class BooleanIdentity : Function<Boolean, Boolean> {
        /**
         * Passes the acceptance flag through unchanged.
         */
        override fun apply(accepted: Boolean): Boolean {
            return accepted
        }
    }
}
