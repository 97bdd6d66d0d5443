/*
 * Supplies two injected adapters: one that shows a DateTimePicker configured from a spec and
 * reports the chosen date-time, and one that maps loading start, observation and end onto
 * RadarHintVisibility calls.
 */
package radar.injection

import android.app.Activity
import app.config.PickerPresenter
import app.config.PickerPresenter.Spec
import app.home.state.RadarHintVisibility
import app.radar.map.LoadingListener
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable
import org.threeten.bp.ZonedDateTime
import radar.panel.DateTimePicker

public class DatePickerModule {
    @Injectable
    public fun provideDatePicker(it: Activity): PickerPresenter {
        return object : PickerPresenter {
            override fun showDatePicker(spec: Spec, onDatePicked: (ZonedDateTime) -> Unit) {
                DateTimePicker(it, spec.minuteInterval)
                    .apply {
                        // Optional spec fields are applied only when present; a null initial or
                        // minimum leaves the picker's defaults.
                        spec.initial?.run { withSelectedDate(this) }
                        spec.minimum?.run {
                            withMinDate(limit, hint)
                        }
                    }
                    .show(onDatePicked)
            }
        }
    }

    @Injectable
    public fun provideRadarPanelActions(it: RadarHintVisibility): LoadingListener {
        return object : LoadingListener {
            override fun showLoading() {
                it.recordHintTime()
            }

            override fun observeLoading(): Observable<Boolean> {
                return it.visibility
            }

            /**
             * Ending a load triggers the hint, while starting one only records the time.
             */
            override fun hideLoading() {
                it.triggerHint()
            }
        }
    }
}
