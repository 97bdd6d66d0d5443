/*
 * Wraps a members injector for TordaVanUpsellCoverageView in a FragmentInjectorWrapper instance.
 */
package rental.tordavan.ui.view

import app.injection2.FragmentInjectorWrapper
import dagger.MembersInjector

class TordaVanUpsellCoverageComponent(injector: MembersInjector<TordaVanUpsellCoverageView>) : FragmentInjectorWrapper(injector)
