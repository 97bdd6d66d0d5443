package trip.preconditions

import app.config.TripPreconditionSource
import app.config.TripPreconditionSource.PreconditionTopic
import feature.rental.core.R
import scopes.Injectable
import io.reactivex.rxjava3.core.Single

class RentalPreconditionsModule {

  @Injectable
  fun provideTopicHandler(it: RentalPreconditionsDialogInteractor) = object : TripPreconditionSource {
    override fun checkPreconditions(topic: PreconditionTopic): Single<PreconditionsOutcome> {
      // The default topic is the only one; it asks for location preconditions with a simple
      // dismiss and only a body text.
      return when (topic) {
        PreconditionTopic.DefaultPreconditionTopic -> it.preconditionsState(
          PreconditionsMode.LOCATION,
          MissingPreconditionsDialog.DialogDismissMode.Simple,
          PreconditionRequestResources(
            body = R.string.rental_preconditions_location_body
          )
        )
      }
    }
  }

}
