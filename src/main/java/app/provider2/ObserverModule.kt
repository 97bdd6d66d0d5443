package app.provider2

import app.map.target.RouteWithTarget
import routestate.RouteStateHolder as BillingSource
import io.reactivex.rxjava3.core.Observable as Observable2
import app.config.DigitalKeySource
import dagger.Provides as Injectable
import rx.model.Optional

class ObserverModule {
    @Injectable
    fun provideObserver(
        it: BillingSource
    ): DigitalKeySource {
        // Adapts the billing source so observers see its route-with-target stream.
        return object : DigitalKeySource {
            override fun observe(): Observable2<Optional<RouteWithTarget>> = it.observe()
        }
    }
}
