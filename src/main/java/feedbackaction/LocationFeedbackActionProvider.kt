package feedbackaction

import app.config.Refreshable
import dagger.internal.Factory
import dagger.internal.Preconditions
import location.feedback.CurrentLocationFeedbackSender
import javax.inject.Provider
class LocationFeedbackActionProvider(
  private val module: LocationFeedbackActionFactory,
  private val it: Provider<CurrentLocationFeedbackSender>
) : Factory<Refreshable> {
  /**
   * Takes a fresh sender from the provider and builds a new action on every get.
   */
  override fun get(): Refreshable = provideAction(module, it.get())

  companion object {
    @JvmStatic
    fun create(module: LocationFeedbackActionFactory, it: Provider<CurrentLocationFeedbackSender>):
        LocationFeedbackActionProvider = LocationFeedbackActionProvider(module, it)

    // The null check turns a null from createAction into an exception carrying this message.
    fun provideAction(module: LocationFeedbackActionFactory, it: CurrentLocationFeedbackSender):
        Refreshable = Preconditions.checkNotNull(module.createAction(it),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
