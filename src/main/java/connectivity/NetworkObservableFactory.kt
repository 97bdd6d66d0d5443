package connectivity

import io.reactivex.rxjava3.core.Observable as Observable2
import app.config.EnabledStateSource
import app.config.UnitSignalSource
import javax.inject.Singleton as Provides
import rx.extensions.CurrentAndPrevious
import rx.extensions.pairWithPrevious

class NetworkObservableFactory {

    @Provides
    fun createStateSource(networkConnectivityProvider: NetworkConnectivityProvider): EnabledStateSource {
        return object : EnabledStateSource {
            override fun enabledState() = networkConnectivityProvider.connectedState
        }
    }

    @Provides
    fun createChangeObservable(networkConnectivityProvider: NetworkConnectivityProvider): UnitSignalSource {
        return object : UnitSignalSource {
            override fun observe(): Observable2<Unit> {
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
