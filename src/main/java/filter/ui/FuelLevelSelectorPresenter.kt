/*
 * Passes FuelLevelSelectorView's members injector on to FragmentInjectorWrapper and adds no
 * behaviour of its own.
 */
package filter.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class FuelLevelSelectorPresenter(
    injector: MembersInjector<FuelLevelSelectorView>
) : FragmentInjectorWrapper(
    injector
)
