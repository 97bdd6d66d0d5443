/*
 * Declares the navigation-click callback; event defaults to null, so callers that pass target by
 * name can leave it out.
 */
package help

import app.config.AnalyticsTracker
import navigation2.Navigator2

interface NavigationHandler {

    fun navigationClicked(event: AnalyticsTracker.AnalyticsEvent? = null, target: Navigator2.Destination)

}
