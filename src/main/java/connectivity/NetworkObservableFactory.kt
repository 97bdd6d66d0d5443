/*
 * Supplies two views of connectedState: an EnabledStateSource that passes it through, and a
 * UnitSignalSource that signals each reconnection.
 */
package connectivity

import io.reactivex.rxjava3.core.Observable
import app.config.EnabledStateSource
import app.config.UnitSignalSource
import javax.inject.Singleton
import rx.extensions.CurrentAndPrevious
import rx.extensions.pairWithPrevious

class NetworkObservableFactory {

    @Singleton
    fun createStateSource(networkConnectivityProvider: NetworkConnectivityProvider): EnabledStateSource {
        return object : EnabledStateSource {
            override fun enabledState() = networkConnectivityProvider.connectedState
        }
    }

    @Singleton
    fun createChangeObservable(networkConnectivityProvider: NetworkConnectivityProvider): UnitSignalSource {
        return object : UnitSignalSource {
            /**
             * Each observe call builds a new chain, and map { } turns the matching pair into Unit.
             * If connectedState emits false, true, false, true, this yields two Units, one per
             * false-to-true change.
             */
            override fun observe(): Observable<Unit> {
                return networkConnectivityProvider.connectedState.pairWithPrevious()
                    .filter {
                        //Filters only those events where the current event is true
                        //also the previous state was false
                        it == CurrentAndPrevious(previousEmission = false, currentEmission = true)
                    }
                    .map { }
            }
        }
    }
}
