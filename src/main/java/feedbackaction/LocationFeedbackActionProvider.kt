/*
 * Supplies the location-feedback Refreshable. Each get() fetches a sender from the Provider and
 * passes it, with the module, to provideAction. That method delegates to createAction and rejects
 * a null result.
 */
package feedbackaction

import app.config.Refreshable
import dagger.internal.Factory
import dagger.internal.Preconditions
import location.feedback.CurrentLocationFeedbackSender
import javax.inject.Provider
class LocationFeedbackActionProvider(
  private val module: LocationFeedbackActionFactory,
  private val currentLocationFeedbackSenderProvider: Provider<CurrentLocationFeedbackSender>
) : Factory<Refreshable> {
  /**
   * The sender is fetched per call, so each Refreshable wraps whatever instance the Provider
   * returns at that time.
   */
  override fun get(): Refreshable = provideAction(module, currentLocationFeedbackSenderProvider.get())

  companion object {
    @JvmStatic
    fun create(module: LocationFeedbackActionFactory, currentLocationFeedbackSenderProvider: Provider<CurrentLocationFeedbackSender>):
        LocationFeedbackActionProvider = LocationFeedbackActionProvider(module, currentLocationFeedbackSenderProvider)

    // checkNotNull throws, with this message, if createAction returns null. Otherwise it returns
    // the action unchanged.
    fun provideAction(module: LocationFeedbackActionFactory, currentLocationFeedbackSender: CurrentLocationFeedbackSender):
        Refreshable = Preconditions.checkNotNull(module.createAction(currentLocationFeedbackSender),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
