/*
 * Builds the radar panel's visibility stream from focus changes, radar state, a reverse-geocoded
 * address and the current country, and forwards panel actions to RadarActions. A RadarSelected
 * focus switches to a stream that combines the holder's state with an in-progress flag, and any
 * other focus yields Hidden and clears that flag. showRadar and clearRadar raise the flag before
 * calling deleteRadar and saveToServer. The flag drops again when the state reports an error or
 * focus leaves the radar. State errors are also pushed as Failed on events.
 */
package radar.panel

import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import app.location3.CountrySource
import scopes.Injectable
import app.focus.FocusChangeInteractor
import app.config.AddressSearchService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import location.countries.Country
import map.focus.RadarSelected
import org.threeten.bp.OffsetDateTime
import app.radar.presentation.RadarActions
import app.radar.presentation.RadarDialogState.VisibilityState
import app.radar.presentation.RadarStateHolder
import app.radar.presentation.serverRadarsExcludingLocal
import radar.Radar
import rx.extensions.filterNotEmpty as filterPresent
import rx.extensions.shareLatest
import rx.model.Optional
import rx.model.toOptional

@Injectable
class RadarPanelViewModel(
    private val focusChangeInteractor: FocusChangeInteractor,
    private val radarProvider: RadarStateHolder,
    private val geocoder: AddressSearchService,
    private val radarInteractor: RadarActions,
    private val countryProvider: CountrySource
) {
    /**
     * Internal panel state before toPanelState attaches the address and country.
     */
    sealed class PanelState {
        object Hidden : PanelState()
        data class Show(val radar: Radar, val actionInProgress: Boolean) : PanelState()
    }

    sealed class PanelEvent {
        object Dismissed : PanelEvent()
        object Failed : PanelEvent()
    }

    /**
     * A PublishRelay, so subscribers get only events pushed after they subscribe.
     */
    private val eventRelay = PublishRelay.create<PanelEvent>()

    /**
     * Starts at false so the combineLatest in radarStateFor can emit as soon as the holder has
     * state.
     */
    private val actionInProgressRelay = BehaviorRelay.createDefault(false)

    /**
     * defer is needed because radarState and address are initialised below, so they would still be
     * null if read at construction. combineLatest waits until all three sources have emitted, and
     * empty countries are dropped, so nothing shows before a country is known.
     */
    val panelState: Observable<VisibilityState> = Observable.defer {
        Observable.combineLatest(
            radarState,
            address,
            countryProvider.observe().filterPresent(),
            ::toPanelState
        )
    }

    val events: Observable<PanelEvent> = eventRelay

    /**
     * switchMap drops the previous radar's stream on every focus change. shareLatest shares one
     * upstream subscription among subscribers.
     */
    private val radarState: Observable<PanelState> = Observable.defer {
        focusChangeInteractor
            .getFocusChanges()
            .switchMap { focus ->
                when (focus) {
                    is RadarSelected -> radarStateFor(focus.radar)
                    else -> Observable.just<PanelState>(PanelState.Hidden)
                        .also { actionInProgressRelay.accept(false) }
                }
            }
    }.shareLatest()

    /**
     * distinctUntilChanged skips a new lookup when the same coordinates repeat. switchMap cancels
     * an in-flight lookup when focus moves. Each lookup first emits empty, so the panel can show
     * before the address arrives.
     */
    private val address: Observable<Optional<String>> = focusChangeInteractor.getFocusChanges().map {
        when (it) {
            is RadarSelected -> it.radar.coordinates.toOptional()
            else -> Optional.empty<LatLng>()
        }
    }.distinctUntilChanged()
        .switchMap { coordinates ->
            coordinates.value?.let { latLng ->
                geocoder.reverseGeocode(latLng, trackingHint = "Radar panel")
                    .map {
                        // A missing result gives an empty string, and onErrorReturn below does the
                        // same for a failed lookup.
                        it.value?.formattedAddress.orEmpty()
                    }
                    .toObservable()
                    .onErrorReturn { "" }
                    .map { it.toOptional() }
                    .startWithItem(Optional.empty())
            } ?: Observable.just(Optional.empty<String>())
        }

    /**
     * Re-runs on every holder state and on every change of the flag. For example, true followed by
     * true emits only once.
     */
    private fun radarStateFor(focusedRadar: Radar): Observable<PanelState> = Observable
        .combineLatest(radarProvider.state, actionInProgressRelay.distinctUntilChanged()) { a, b -> a to b }
        .switchMapSingle { (radarState, actionInProgress) ->
            when {
                radarState.error == null -> {
                    val serverRadars = radarState.serverRadarsExcludingLocal

                    // Uses the first server radar equal to the focused one so that fresh data is
                    // shown, and falls back to the focused radar when none matches.
                    Single.just(serverRadars.firstOrNull { it == focusedRadar } ?: focusedRadar)
                        .map<PanelState> { PanelState.Show(it, actionInProgress) }
                }

                else -> {
                    // Clears the flag so that a later successful state does not keep showing an
                    // action in progress.
                    actionInProgressRelay.accept(false)

                    eventRelay.accept(PanelEvent.Failed)

                    // Report the failure and emit no state for this update.
                    Single.never<PanelState>()
                }
            }
        }

    private fun toPanelState(
        state: PanelState,
        address: Optional<String>,
        country: Country
    ): VisibilityState = when (state) {
        is PanelState.Show -> VisibilityState.Show(
            radar = state.radar,
            country = country,
            address = address.value,
            actionInProgress = state.actionInProgress
        )
        // Hidden ignores the address and country.
        PanelState.Hidden -> VisibilityState.Hidden
    }

    fun applyFilters(radar: Radar, shouldApplyFilters: Boolean) {
        radarInteractor.updateRadarFilters(radar, shouldApplyFilters)
    }

    fun setValidFrom(radar: Radar, validFrom: OffsetDateTime) {
        radarInteractor.scheduleRadar(radar, validFrom)
    }

    fun showRadar(radar: Radar) {
        // Raised before the call. In this class it is cleared only by a state error or by focus
        // leaving the radar.
        actionInProgressRelay.accept(true)

        radarInteractor.deleteRadar(radar)
    }

    fun setSearchRadius(radar: Radar, radius: Double) {
        radarInteractor.updateRadius(radar, radius)
    }

    fun setAlertRadius(radar: Radar, radius: Double) {
        radarInteractor.resetRadius(radar, radius)
    }

    fun refreshRadars() {
        radarInteractor.notifyChanged()
    }

    fun clearRadar() {
        // Same flag handling as showRadar.
        actionInProgressRelay.accept(true)

        radarInteractor.saveToServer()
    }
}
