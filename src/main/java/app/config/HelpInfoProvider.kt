/*
 * Streams VisibilityState, imported under the alias GaldeVoInfo, from loadHelpInfo().
 */
package app.config

import io.reactivex.rxjava3.core.Observable
import trip.galdevo.VisibilityState as GaldeVoInfo

interface HelpInfoProvider {
    fun loadHelpInfo(): Observable<GaldeVoInfo>
}
