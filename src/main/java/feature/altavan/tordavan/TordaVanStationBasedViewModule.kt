/*
 * Wraps the view's members injector in a FragmentInjectorWrapper unchanged.
 */
package feature.altavan.tordavan

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class TordaVanStationBasedViewModule(
    injector: MembersInjector<TordaVanStationBasedView>
) : FragmentInjectorWrapper(injector)
