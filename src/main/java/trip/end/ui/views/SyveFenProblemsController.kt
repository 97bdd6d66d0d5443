/*
 * Wraps a SyveFenProblemsView members injector in a FragmentInjectorWrapper.
 */
package trip.end.ui.views

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class SyveFenProblemsController(injector: MembersInjector<SyveFenProblemsView>) :
    FragmentInjectorWrapper(injector)
