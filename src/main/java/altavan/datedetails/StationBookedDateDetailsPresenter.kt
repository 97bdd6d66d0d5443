package altavan.datedetails

import app.injection2.FragmentInjectorWrapper
import feature.altavan.datedetails.StationBookedDateDetailsView
import dagger.MembersInjector as b_2

/**
 * Presenter for the [StationBookedDateDetailsView].
 */
class StationBookedDateDetailsPresenter(
        injector: b_2<StationBookedDateDetailsView>
) : FragmentInjectorWrapper(
        injector
)
