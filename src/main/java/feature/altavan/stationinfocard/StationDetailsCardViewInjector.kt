/*
 * Wraps the view's members injector in FragmentInjectorWrapper without adding behaviour.
 */
package feature.altavan.stationinfocard

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class StationDetailsCardViewInjector(
    injector: MembersInjector<StationDetailsCardComponentView>
) : FragmentInjectorWrapper(injector)
