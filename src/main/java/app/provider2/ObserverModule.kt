package app.provider2

import app.map.target.RouteWithTarget
import billing.BillingSource
import concurrency.Observable2
import app.config.DigitalKeySource
import injection.Injectable
import rx.model.Optional

class ObserverModule {
    @Injectable
    fun provideObserver(
        it: BillingSource
    ): DigitalKeySource {
        // Adapts the billing source so observers see its route-with-target stream.
        return object : DigitalKeySource {
            override fun observe(): Observable2<Optional<RouteWithTarget>> = it.observeRouteWithTarget()
        }
    }
}
