/*
 * Hands the button's members injector to FragmentInjectorWrapper and adds no behavior of its own.
 */
package map.countdown

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class CountdownInjectorFactory(injector: MembersInjector<CountdownFloatingButton>):
    FragmentInjectorWrapper(injector)
