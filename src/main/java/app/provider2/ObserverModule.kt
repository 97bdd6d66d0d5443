/*
 * Supplies a DigitalKeySource whose observe() forwards straight to the injected route state
 * holder's stream, so subscribers see that holder's emissions unchanged.
 */
package app.provider2

import app.map.target.RouteWithTarget
import routestate.RouteStateHolder as BillingSource
import io.reactivex.rxjava3.core.Observable
import app.config.DigitalKeySource
import dagger.Provides
import rx.model.Optional

class ObserverModule {
    @Provides
    fun provideObserver(
        it: BillingSource
    ): DigitalKeySource {
        return object : DigitalKeySource {
            override fun observe(): Observable<Optional<RouteWithTarget>> = it.observe()
        }
    }
}
