/*
 * Turns each radar focus event into a side effect while the screen is started. It stores or clears
 * the last-focused radar uuid, which the provider's delete stream reads back. It also dispatches a
 * local radar delete, or shows a toast for the dismissed, lost-focus and scheduled cases.
 */
package radar.domain.onetimeevents

import android_base.BaseActivity
import android_base.ActivityLifecycle as LifecycleHook
import commonutils.ToastWrapper
import app.info.display.formatZonedDateTimeShort
import feature.radar.R
import framework.StateView
import scopes.Injectable
import radar.domain.state.RadarEpic
import radar.domain.state.model.RadarAction
import app.radar.presentation.RadarFocusEvent
import app.jalterel.LastFocusedJalteRel

@Injectable
class OneTimeRadarEventView(
	private val oneTimeRadarEventPresenter: OneTimeRadarEventPresenter,
	private val radarDispatcher: RadarEpic,
	private val lastFocusedLocalRadarRepository: LastFocusedJalteRel,
	private val context: BaseActivity,
) : LifecycleHook, StateView<RadarFocusEvent> {

	/**
	 * The presenter is started on start and stopped on stop, so events reach this view only while
	 * the screen is shown.
	 */
	override fun onStart(context: BaseActivity) {
		oneTimeRadarEventPresenter.onStart(this)
	}

	override fun updateState(state: RadarFocusEvent) {
		when (state) {
			is RadarFocusEvent.GainedFocus -> {
				// A radar without a uuid clears the stored value, so a later Cleared cannot match
				// an older radar.
				state.radar.uuid?.let(lastFocusedLocalRadarRepository::put) ?: lastFocusedLocalRadarRepository.clear()
			}
			is RadarFocusEvent.Cleared -> radarDispatcher.dispatch(RadarAction.LocalRadarDelete)
			is RadarFocusEvent.Dismissed -> ToastWrapper.show(context, R.string.radar_dismissed_message)
			is RadarFocusEvent.LostFocus -> ToastWrapper.show(context, R.string.radar_lost_focus_message)
			is RadarFocusEvent.NotifyRadarScheduled -> {
				val validFrom: String = state.validFrom.formatZonedDateTimeShort(context)
				// The toast reads the label, a colon with no space, then the short formatted
				// validFrom time.
				val toastText = context.getString(R.string.radar_scheduled_label) + ":" + validFrom
				ToastWrapper.showShortText(context, toastText)
			}
		}
	}

	/**
	 * Stopping the presenter here pairs with onStart, so no toast or dispatch happens while the
	 * screen is stopped.
	 */
	override fun onStop(context: BaseActivity) {
		oneTimeRadarEventPresenter.onStop()
	}

}
