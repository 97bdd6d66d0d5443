package trip

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

/**
 * Hands the RentalView members injector unchanged to FragmentInjectorWrapper.
 */
class RentalViewInjector(
  injector: MembersInjector<RentalView>
) : FragmentInjectorWrapper(
  injector
)
