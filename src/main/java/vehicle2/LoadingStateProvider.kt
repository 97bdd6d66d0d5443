/*
 * Functional interface exposing LoadingState updates as one Observable; lambdas can implement it.
 */
package vehicle2

import io.reactivex.rxjava3.core.Observable
import provider.vehicle.loading.LoadingState

fun interface LoadingStateProvider {

    fun observe(): Observable<LoadingState>
}
