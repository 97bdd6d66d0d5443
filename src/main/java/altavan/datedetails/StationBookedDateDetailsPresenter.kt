package altavan.datedetails

import app.injection2.FragmentInjectorWrapper
import feature.altavan.datedetails.StationBookedDateDetailsView
import dagger.MembersInjector

/**
 * Presenter for the [StationBookedDateDetailsView].
 */
class StationBookedDateDetailsPresenter(
        injector: MembersInjector<StationBookedDateDetailsView>
) : FragmentInjectorWrapper(
        injector
)
