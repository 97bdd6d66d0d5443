/*
 * Wraps a ValvaTroView members injector in FragmentInjectorWrapper, adding nothing of its own.
 */
package app.valvatro.di

import dagger.MembersInjector
import feature.altavan.vehicledetails.ValvaTroView
import app.injection2.FragmentInjectorWrapper

class ValvaTroViewInjector(
    injector: MembersInjector<ValvaTroView>,
) : FragmentInjectorWrapper(injector)
