/*
 * Dagger factory for the LaunchStationBasedBooking binding. It takes the Activity from its
 * provider and hands it to BookStationCarViewModule.BookStationCar, which builds the launcher.
 */
package feature.altavan.bookstationcar

import android.app.Activity
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import roles.stationbased.LaunchStationBasedBooking

@Suppress("DEPRECATION", "GrazieInspection")
class BookStationCarLauncherFactory(
  private val module: BookStationCarViewModule,
  private val activityProvider: Provider<Activity>
) : Factory<LaunchStationBasedBooking> {
  /**
   * The activity provider is queried on each get call, not when the factory is constructed.
   */
  override fun `get`(): LaunchStationBasedBooking = providesLaunchStationBasedBooking(module,
      activityProvider.get())

  public companion object {
    @JvmStatic
    public fun create(module: BookStationCarViewModule, activityProvider: Provider<Activity>):
        BookStationCarLauncherFactory = BookStationCarLauncherFactory(module, activityProvider)

    // Preconditions.checkNotNull throws a NullPointerException with the given message if the
    // module returns null. Otherwise it passes the launcher through unchanged.
    public fun providesLaunchStationBasedBooking(module: BookStationCarViewModule,
        activity: Activity): LaunchStationBasedBooking =
        Preconditions.checkNotNull(module.BookStationCar(activity),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
