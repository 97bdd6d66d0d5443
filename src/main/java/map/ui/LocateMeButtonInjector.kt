/*
 * Wraps the LocateMeButton members injector in a FragmentInjectorWrapper and adds no behavior of
 * its own.
 */
package map.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class LocateMeButtonInjector (injector: MembersInjector<LocateMeButton>) : FragmentInjectorWrapper(
    injector
)
