/*
 * Wraps the members injector for SyveFenControlView in a FragmentInjectorWrapper.
 */
package trip.end.ui.views

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class SyveFenControlViewCreator(
    injector: MembersInjector<SyveFenControlView>
) : FragmentInjectorWrapper(injector)
