/*
 * A single PublishRelay carries focus events from publish calls to subscribers of getEvents.
 */
package radar.domain.onetimeevents

import app.radar.presentation.RadarFocusEvent
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import com.jakewharton.rxrelay3.PublishRelay

/** Relays one-time radar events to whoever observes [getEvents]. */
@Singleton
class OneTimeRadarEventsInteractor {

    /**
     * A relay never terminates, and it drops events published while no one is subscribed.
     */
    private val subject: PublishRelay<RadarFocusEvent> = PublishRelay.create()

    fun publish(event: RadarFocusEvent) {
        subject.accept(event)
    }

    fun getEvents(): Observable<RadarFocusEvent> {
        return subject
    }
}
