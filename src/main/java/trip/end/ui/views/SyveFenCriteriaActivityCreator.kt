/*
 * Wraps the members injector for SyveFenCriteriaActivity in an InjectorWrapper.
 */
package trip.end.ui.views

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class SyveFenCriteriaActivityCreator(
    injector: MembersInjector<SyveFenCriteriaActivity>
) : InjectorWrapper(injector)
