/*
 * Merges three streams of radar focus events into the single stream that getEvents returns. The
 * first comes from the events interactor. The gained-focus stream asks for focus on each newly
 * appeared local radar and emits once the focus stream confirms it. The delete stream pairs the
 * current local radar with the last-focused uuid. Once that radar has been focused, it emits
 * Cleared on the first focus change away from it.
 */
package radar.domain.onetimeevents

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.focus.FocusChangeInteractor
import scopes.Injectable
import map.focus.FocusChange
import map.focus.RadarSelected
import radar.Radar
import radar.domain.state.RadarStore
import radar.domain.state.model.RadarState
import app.radar.presentation.RadarFocusEvent
import app.radar.RadarWithFocus as RadarFocusState
import app.jalterel.LastFocusedJalteRel
import rx.extensions.filterNotEmpty as filterPresent
import rx.extensions.pairWithPrevious
import rx.model.Optional
import rx.model.toOptional

@Injectable
class OneTimeRadarEventProvider(
	oneTimeRadarEventsInteractor: OneTimeRadarEventsInteractor,
	radarStore: RadarStore,
	focusChangeInteractor: FocusChangeInteractor,
	lastFocusedLocalRadarRepository: LastFocusedJalteRel,
	computation: Scheduler,
) {

	@SuppressLint("MissingDoc")
	private val events: Observable<RadarFocusEvent> = Observable.defer {
		// The defer is needed because this property is initialized before gainedFocusEvents and
		// deleteEvents, so reading them eagerly here would see null.
		Observable.merge(
			oneTimeRadarEventsInteractor.getEvents(),
			gainedFocusEvents,
			deleteEvents,
		)
	}

	private val gainedFocusEvents: Observable<RadarFocusEvent.GainedFocus> = Observable.defer {
		// switchMapSingle drops the pending focus confirmation of an older local radar as soon as
		// a newer one appears.
		localRadarStream { radarStore.states }
			.switchMapSingle { radar ->
				requestFocusAndObserve(
					radar = radar,
					requestFocus = focusChangeInteractor::setFocus,
					observeFocus = focusChangeInteractor::getFocusChanges,
				)
			}
			.map { RadarFocusEvent.GainedFocus(it) }
	}

	private val deleteEvents: Observable<RadarFocusEvent.Cleared> = Observable.defer {
		// Nothing is emitted until both the store and the repository have emitted at least once.
		Observable.combineLatest(
			radarStore.states.map { it.localRadar.toOptional() },
			lastFocusedLocalRadarRepository.observableGet().observeOn(computation)
		) { (localRadar), (lastFocusedLocalRadarUuid) ->
			localRadar?.let { radar ->
				RadarFocusState(
					radar = radar,
					hasBeenFocused = radar.uuid == lastFocusedLocalRadarUuid,
				)
			}.toOptional()
		}
			.switchMapMaybe { (state) ->
				if (state != null && state.hasBeenFocused) {
					// Precedence groups this as "not a selection, or (non-local and different
					// radar)", so selecting another local radar does not count as leaving.
					focusChangeInteractor.getFocusChanges()
						.map { change -> change !is RadarSelected || !change.radar.local && change.radar != state.radar }
						.filter { it }
						.firstElement()
				} else {
					// Returning empty also cancels any earlier wait, because switchMapMaybe
					// replaces the previous inner source.
					Maybe.empty()
				}
			}
			.map { RadarFocusEvent.Cleared }
	}

	fun getEvents(): Observable<RadarFocusEvent> {
		return events
	}

	companion object {
		/**
		 * Emits the local radar only when it is non-null and differs from the previous state's
		 * one; states with local radar null, A, A, B, null, B yield A, B, B.
		 */
		fun localRadarStream(radarState: () -> Observable<RadarState>): Observable<Radar> {
			return radarState()
				.pairWithPrevious()
				.map { (previous, current) ->
					if (
						current.localRadar != null
						&& (previous == null || current.localRadar != previous.localRadar)
					) {
						current.localRadar.toOptional()
					} else {
						Optional.empty()
					}
				}
				.filterPresent()
		}

		fun requestFocusAndObserve(
			radar: Radar,
			requestFocus: (RadarSelected) -> Unit,
			observeFocus: () -> Observable<FocusChange>,
		): Single<Radar> {
			// requestFocus runs before observeFocus is subscribed, and firstOrError fails if the
			// focus stream completes without the matching selection.
			return Single.just(RadarSelected(radar))
				.doOnSuccess { requestFocus(it) }
				.flatMap { desiredFocus ->
					observeFocus()
						.filter { it == desiredFocus }
						.firstOrError()
						.map { desiredFocus.radar }
				}
		}
	}

}
