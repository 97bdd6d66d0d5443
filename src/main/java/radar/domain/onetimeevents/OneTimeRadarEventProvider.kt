package radar.domain.onetimeevents

import android.annotation.SuppressLint
import dateformat.formatOffsetDateTimeShort
import fa.j_2
import fa.o_2
import fa.v_2
import fa.w_2
import app.focus.FocusChangeInteractor
import inject.Injectable
import map.focus.FocusChange
import map.focus.RadarSelected
import radar.Radar
import radar.domain.state.RadarStore
import radar.domain.state.model.RadarState
import app.radar.presentation.RadarFocusEvent
import app.radar.RadarFocusState
import app.jalterel.LastFocusedJalteRel
import rx.extensions.filterPresent
import rx.extensions.withPrevious
import rx.model.Optional
import rx.model.toOptional

@Injectable
class OneTimeRadarEventProvider(
	oneTimeRadarEventsInteractor: OneTimeRadarEventsInteractor,
	radarStore: RadarStore,
	focusChangeInteractor: FocusChangeInteractor,
	lastFocusedLocalRadarRepository: LastFocusedJalteRel,
	computation: v_2,
) {

	@SuppressLint("MissingDoc")
	private val events: o_2<RadarFocusEvent> = o_2.C {
		o_2.J0(
			oneTimeRadarEventsInteractor.events,
			gainedFocusEvents,
			deleteEvents,
		)
	}

	/**
	 * Each new local radar triggers a focus request; GainedFocus is emitted once that focus is
	 * observed.
	 */
	private val gainedFocusEvents: o_2<RadarFocusEvent.GainedFocus> = o_2.C {
		localRadarStream { radarStore.states }
			.E1 { radar ->
				requestFocusAndObserve(
					radar = radar,
					requestFocus = focusChangeInteractor::setFocus,
					observeFocus = focusChangeInteractor::getFocusChanges,
				)
			}
			.H0 { RadarFocusEvent.GainedFocus(it) }
	}

	/**
	 * Pairs each local radar with the stored last-focused uuid, so a radar counts as focused only
	 * if its uuid matches.
	 */
	private val deleteEvents: o_2<RadarFocusEvent.Cleared> = o_2.C {
		o_2.l(
			radarStore.states.H0 { it.localRadar.toOptional() },
			lastFocusedLocalRadarRepository.observableGet().P0(computation)
		) { (localRadar), (lastFocusedLocalRadarUuid) ->
			localRadar?.let { radar ->
				RadarFocusState(
					radar = radar,
					hasBeenFocused = radar.uuid == lastFocusedLocalRadarUuid,
				)
			}.toOptional()
		}
			.D1 { (state) ->
				if (state != null && state.hasBeenFocused) {
					// The first focus change that is not a selection of this radar (a
					// non-selection, or a selection of another non-local radar) ends this wait and
					// yields one Cleared event.
					focusChangeInteractor.getFocusChanges()
						.H0 { change -> change !is RadarSelected || !change.radar.local && change.radar != state.radar }
						.e0 { it }
						.g0()
				} else {
					// A radar never focused, or no local radar, produces no Cleared event.
					j_2.p()
				}
			}
			.H0 { RadarFocusEvent.Cleared }
	}

	fun getEvents(): o_2<RadarFocusEvent> {
		return events
	}

	companion object {
		/**
		 * Emits a radar only when the state's local radar is non-null and differs from the
		 * previous state's; the first state counts as a change, repeated equal states emit
		 * nothing.
		 */
		fun localRadarStream(radarState: () -> o_2<RadarState>): o_2<Radar> {
			return radarState()
				.withPrevious()
				.H0 { (previous, current) ->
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
			observeFocus: () -> o_2<FocusChange>,
		): w_2<Radar> {
			// Focus is requested before observing, then the first focus change equal to this
			// selection completes the result with its radar.
			return w_2.E(RadarSelected(radar))
				.t { requestFocus(it) }
				.x { desiredFocus ->
					observeFocus()
						.e0 { it == desiredFocus }
						.h0()
						.F { desiredFocus.radar }
				}
		}
	}

}
