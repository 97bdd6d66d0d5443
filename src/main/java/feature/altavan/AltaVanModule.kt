/*
 * Adapts a GalbeDexInteractor into a ResultSource: reset asks the interactor to refresh, and
 * observeResults hands back its trips stream as is.
 */
package feature.altavan

import app.galbedex.GalbeDexInteractor
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable
import roles.stationbased.ResultSource
import privivan.PriviVanState

class AltaVanModule {

	@Injectable
	fun provideRole(it: GalbeDexInteractor): ResultSource {
		return object: ResultSource {
			override fun reset() {
				it.refresh()
			}

			override fun observeResults(): Observable<PriviVanState> {
				return it.trips
			}

		}
	}
}
