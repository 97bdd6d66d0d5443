/*
 * Wraps a Dagger MembersInjector for FuelInfoCardView in the shared FragmentInjectorWrapper type.
 */
package feature.altavan

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

public class FuelInfoCardViewInjector(
    injector: MembersInjector<FuelInfoCardView>
) : FragmentInjectorWrapper(injector)
