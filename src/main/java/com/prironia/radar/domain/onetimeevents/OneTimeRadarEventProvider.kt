/*
 * Produces one-time radar events from three inputs given to n.G0: events from
 * OneTimeRadarEventsInteractor, GainedFocus events for local radars that newly appear in
 * RadarStore and whose focus was requested, and RemoveLocalRadar events tied to focus leaving the
 * last focused local radar. FocusChangeInteractor is used both to request focus and to observe
 * focus changes. LastFocusedLocalRadarRepository supplies the id of the last focused local radar.
 */
package com.prironia.radar.domain.onetimeevents

import android.annotation.SuppressLint
import sysalio.velbetia.sdk.i40.i
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.l40.p
import sysalio.velbetia.sdk.localradar.LocalRadarFocus
import sysalio.velbetia.sdk.mapfocus.FocusChangeInteractor
import sysalio.velbetia.sdk.radarevent.OneTimeRadarEvent
import sysalio.velbetia.sdk.radarinteractor.OneTimeRadarEventsInteractor
import sysalio.velbetia.sdk.radarrepository.LastFocusedLocalRadarRepository
import sysalio.velbetia.sdk.rxextensions.filterPresent
import sysalio.velbetia.sdk.rxextensions.pairWithPrevious
import com.prironia.map.focus.FocusChange
import com.prironia.map.focus.RadarSelected
import com.prironia.radar.Radar
import com.prironia.radar.domain.state.RadarStore
import com.prironia.radar.domain.state.model.RadarState
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional

internal class OneTimeRadarEventProvider(
    oneTimeRadarEventsInteractor: OneTimeRadarEventsInteractor,
    radarStore: RadarStore,
    focusChangeInteractor: FocusChangeInteractor,
    lastFocusedLocalRadarRepository: LastFocusedLocalRadarRepository,
    computation: u
) {

    /**
     * Each new local radar from observeLocalRadar is handed to requestRadarFocus, and the radar
     * that comes back is wrapped in GainedFocus.
     */
    private val gainedFocus = n.D {
        Factory.observeLocalRadar { radarStore.observeLocalRadar() }
            .s1 { localRadar ->
                Factory.requestRadarFocus(
                    radar = localRadar,
                    requestFocus = focusChangeInteractor::requestFocus,
                    observeFocus = focusChangeInteractor::observeFocusChanges
                )
            }
            .E0 { localRadar -> OneTimeRadarEvent.GainedFocus(localRadar) }
    }

    // Emits when the focus moves away from the last focused local radar to something that is not a local radar
    private val localRadarRemovals = n.D {
        // The combiner pairs the store's local radar with the last focused id: a radar with uuid
        // "a" and a stored id "a" gives isLastFocused true, and no local radar gives an empty
        // Optional.
        n.n(
            radarStore.observeLocalRadar()
                .E0 { it.localRadar.toOptional() },
            lastFocusedLocalRadarRepository
                .observableGet()
                .M0(computation),
            { (storeRadar), (focusedLocalRadarId) ->
                storeRadar?.let { radar -> LocalRadarFocus(radar, isLastFocused = radar.uuid == focusedLocalRadarId) }
                    .toOptional()
            }
        )
            .r1 { (localRadar) ->
                if (localRadar != null && localRadar.isLastFocused) {
                    // Focus counts as moved away for any change that is not RadarSelected, or for
                    // a selected non-local radar that differs from this one; selecting another
                    // local radar gives false.
                    focusChangeInteractor.observeFocusChanges()
                        .E0 { focusChange ->
                            when (focusChange) {
                                is RadarSelected -> focusChange.radar.local.not() && localRadar.radar != focusChange.radar
                                else -> true
                            }
                        }
                        .d0 { it }
                        .f0()
                } else {
                    // Without a local radar marked as last focused, focus changes are not watched.
                    i.p()
                }
            }
            .E0 { OneTimeRadarEvent.RemoveLocalRadar }
    }

    @SuppressLint("MissingDoc")
    val events = n.D {
        n.G0(
            oneTimeRadarEventsInteractor.observeEvents(),
            gainedFocus,
            localRadarRemovals
        )
    }

    companion object Factory {

        /**
         * Keeps a local radar only when it is non-null and differs from the previous state's; for
         * example, states A, A, null, B yield A then B, and the first state is compared against
         * null.
         */
        internal fun observeLocalRadar(radarState: () -> n<RadarState>): n<Radar> {
            return radarState.invoke()
                .pairWithPrevious()
                .E0 { (previous: RadarState?, next: RadarState) ->
                    if (next.localRadar == null || previous?.localRadar == next.localRadar) Optional.empty()
                    else next.localRadar.toOptional()
                }
                .filterPresent()
        }

        /**
         * Builds a RadarSelected, passes it to requestFocus, then watches observeFocus for a
         * FocusChange equal to it and maps that back to the radar.
         */
        fun requestRadarFocus(
            radar: Radar,
            requestFocus: (RadarSelected) -> Unit,
            observeFocus: () -> n<FocusChange>
        ): v<Radar> {
            return v.C(RadarSelected(radar))
                .r { radarSelected ->
                    requestFocus(radarSelected)
                }
                .v { radarSelected ->
                    observeFocus.invoke()
                        .d0(p { focusChange -> focusChange == radarSelected })
                        .g0()
                        .D { focusChange -> radarSelected.radar }
                }
        }
    }
}
