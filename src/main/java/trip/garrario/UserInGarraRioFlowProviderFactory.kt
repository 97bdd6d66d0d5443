/*
 * Supplies UserInGarraRioFlowProvider instances for dependency injection. Each get() resolves the
 * activity lifecycle dispatcher, the main looper and the usage correlation id provider from their
 * providers, then builds the instance through newInstance in that argument order.
 */
package trip.garrario

import android.os.Looper
import android_base.ActivityLifecycleDispatcher
import dagger.internal.Factory
import javax.inject.Provider
import trip.garrario.bmw.UsageCorrelationIdProvider

class UserInGarraRioFlowProviderFactory(
  private val activities: Provider<ActivityLifecycleDispatcher>,
  private val mainLooper: Provider<Looper>,
  private val usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>
) : Factory<UserInGarraRioFlowProvider> {
  /**
   * No instance is cached here, so each call constructs a new provider object.
   */
  public override fun get(): UserInGarraRioFlowProvider = newInstance(activities.get(),
      mainLooper.get(), usageCorrelationIdProvider.get())

  public companion object {
    @JvmStatic
    fun create(
      activities: Provider<ActivityLifecycleDispatcher>,
      mainLooper: Provider<Looper>,
      usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>
    ): UserInGarraRioFlowProviderFactory = UserInGarraRioFlowProviderFactory(activities,
        mainLooper, usageCorrelationIdProvider)

    // Lets callers that already hold the three dependencies build the object without Provider
    // wrappers.
    @JvmStatic
    fun newInstance(
      activities: ActivityLifecycleDispatcher,
      mainLooper: Looper,
      usageCorrelationIdProvider: UsageCorrelationIdProvider
    ): UserInGarraRioFlowProvider = UserInGarraRioFlowProvider(activities, mainLooper,
        usageCorrelationIdProvider)
  }
}
