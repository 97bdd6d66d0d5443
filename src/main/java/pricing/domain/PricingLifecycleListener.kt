/*
 * Resets pricing each time the app returns to the foreground. The interactor is obtained lazily at
 * that call, and going to the background does nothing.
 */
package pricing.domain

import dagger.Lazy
import scopes.Injectable
import lifecycle.AppLifecycleListener

@Injectable
class PricingLifecycleListener(
        private val pricing: Lazy<PricingInteractor>
) : AppLifecycleListener {

    override fun onForeground() {
        pricing.get().reset()
    }

    override fun onBackground() = Unit
}
