package app.config

import concurrency.Observable2
import trip.galdevo.GaldeVoInfo

/**
 * Supplies rental help content as a stream, so the screen can refresh when it changes.
 */
interface HelpInfoProvider {
    fun loadHelpInfo(): Observable2<GaldeVoInfo>
}
