/*
 * Wraps the GardaNia members injector in a FragmentInjectorWrapper.
 */
package gardania.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class GardaNiaInjector(
    injector: MembersInjector<GardaNia>
): FragmentInjectorWrapper(injector)
