/*
 * Adapts a members injector for PeldeDexButtonView into a FragmentInjectorWrapper.
 */
package trip.currentrentalbutton

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class PeldeDexButtonInjector(
    injector: MembersInjector<PeldeDexButtonView>
) : FragmentInjectorWrapper(injector)
