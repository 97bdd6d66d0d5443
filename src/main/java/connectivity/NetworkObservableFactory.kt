package connectivity

import concurrency.Observable2
import app.config.EnabledStateSource
import app.config.UnitSignalSource
import di.Provides
import rx.extensions.withPrevious

class NetworkObservableFactory {

    @Provides
    fun createStateSource(networkConnectivityProvider: NetworkConnectivityProvider): EnabledStateSource {
        return object : EnabledStateSource {
            override fun getEnabledState() = networkConnectivityProvider.connectedState
        }
    }

    @Provides
    fun createChangeObservable(networkConnectivityProvider: NetworkConnectivityProvider): UnitSignalSource {
        return object : UnitSignalSource {
            override fun observe(): Observable2<Unit> {
                return networkConnectivityProvider.connectedState.withPrevious()
                    .filter { (previous, current) ->
                        //Filters only those events where the current event is true
                        //also the previous state was false
                        previous == false && current
                    }
                    .map { }
            }
        }
    }
}
