/*
 * Adapts a RentalActionsView members injector to the FragmentInjectorWrapper type.
 */
package trip.actions.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class RentalActionsViewInjector(
  injector: MembersInjector<RentalActionsView>
) : FragmentInjectorWrapper(injector)
