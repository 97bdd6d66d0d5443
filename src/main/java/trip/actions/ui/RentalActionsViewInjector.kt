package trip.actions.ui

import dagger.MembersInjector as b_2
import app.injection2.FragmentInjectorWrapper

/**
 * Adds no behaviour; it only passes the members injector for the view to the wrapper.
 */
class RentalActionsViewInjector(
  injector: b_2<RentalActionsView>
) : FragmentInjectorWrapper(injector)
