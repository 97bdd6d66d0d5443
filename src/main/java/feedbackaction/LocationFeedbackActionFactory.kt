/*
 * Wraps a CurrentLocationFeedbackSender as a Refreshable, so that calling refresh sends location
 * feedback.
 */
package feedbackaction

import app.config.Refreshable
import location.feedback.CurrentLocationFeedbackSender

class LocationFeedbackActionFactory {

    fun createAction(it: CurrentLocationFeedbackSender): Refreshable = LocationFeedbackActionImpl(it)
}

/**
 * Private, so callers reach it only through createAction.
 */
private class LocationFeedbackActionImpl(private val sender: CurrentLocationFeedbackSender): Refreshable {
    override fun refresh() {
        sender.sendFeedback()
    }
}
