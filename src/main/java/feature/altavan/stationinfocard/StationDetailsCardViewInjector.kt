package feature.altavan.stationinfocard

import dagger.MembersInjector as b_2
import app.injection2.FragmentInjectorWrapper

/**
 * Wraps the members injector so the view can be injected through the fragment injector wrapper.
 */
class StationDetailsCardViewInjector(
    injector: b_2<StationDetailsCardComponentView>
) : FragmentInjectorWrapper(injector)
