/*
 * Wraps the members injector for SyveFenCriteriaView in a FragmentInjectorWrapper.
 */
package trip.end.ui.views

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class SyveFenCriteriaViewCreator(
    injector: MembersInjector<SyveFenCriteriaView>
) : FragmentInjectorWrapper(injector)
