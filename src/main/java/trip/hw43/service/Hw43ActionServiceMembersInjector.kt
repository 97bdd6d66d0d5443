/*
 * Fills the two lateinit fields of Hw43ActionService for Dagger. injectMembers resolves the
 * delegate and notification-helper providers and assigns them through the static setters. The
 * service relies on these setters running before it reads those fields in onCreate.
 */
package trip.hw43.service

import communication.notifications.NotificationUtil
import dagger.MembersInjector
import javax.inject.Provider

class Hw43ActionServiceMembersInjector(
  private val hw43ActionServiceDelegate: Provider<Hw43ActionServiceDelegate>,
  private val notificationUtil: Provider<NotificationUtil>
) : MembersInjector<Hw43ActionService> {
  /**
   * Each call resolves both providers, so a service instance gets whatever delegate and
   * notification helper they return at that moment.
   */
  override fun injectMembers(instance: Hw43ActionService) {
    injectHw43ActionServiceDelegate(instance, hw43ActionServiceDelegate.get())
    injectNotificationUtil(instance, notificationUtil.get())
  }

  companion object {
    @JvmStatic
    fun create(
      hw43ActionServiceDelegate: Provider<Hw43ActionServiceDelegate>,
      notificationUtil: Provider<NotificationUtil>
    ): MembersInjector<Hw43ActionService> =
      Hw43ActionServiceMembersInjector(hw43ActionServiceDelegate, notificationUtil)

    /**
     * Writes straight to the service's public lateinit field, so an assignment here overwrites any
     * earlier value.
     */
    fun injectHw43ActionServiceDelegate(
      instance: Hw43ActionService,
      hw43ActionServiceDelegate: Hw43ActionServiceDelegate
    ) {
      instance.hw43ActionServiceDelegate = hw43ActionServiceDelegate
    }

    /**
     * Same as the delegate setter: a direct field write with no check for an existing value.
     */
    fun injectNotificationUtil(instance: Hw43ActionService, notificationUtil: NotificationUtil) {
      instance.notificationUtil = notificationUtil
    }
  }
}
