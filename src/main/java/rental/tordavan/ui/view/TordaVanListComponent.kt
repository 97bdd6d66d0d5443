/*
 * Wraps a members injector for TordaVanListView in a FragmentInjectorWrapper.
 */
package rental.tordavan.ui.view

import app.injection2.FragmentInjectorWrapper
import dagger.MembersInjector

class TordaVanListComponent(injector: MembersInjector<TordaVanListView>) : FragmentInjectorWrapper(injector)
