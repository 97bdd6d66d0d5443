/*
 * Sets the four injected fields of a CloudMessagingBroadcastReceiver from Providers. injectMembers
 * resolves each Provider once per call and passes the value to a static setter. The setters also
 * let other code fill a single field without building the whole injector.
 */
package push

import android_base.AppIdentifiers
import com.squareup.moshi.Moshi
import communication.notifications.NotificationUtil
import app.config.FeatureToggle
import dagger.MembersInjector
import kotlin.Lazy
import javax.inject.Provider

class CloudMessagingBroadcastReceiverMembersInjector(
  private val notificationUtil: Provider<NotificationUtil>,
  private val welroNiaFlow: Provider<FeatureToggle>,
  private val moshi: Provider<Lazy<Moshi>>,
  private val appIdentifiers: Provider<AppIdentifiers>
) : MembersInjector<CloudMessagingBroadcastReceiver> {

  /**
   * Each Provider.get() runs again on every call, so injecting two receivers may give them
   * different instances, depending on the providers' scopes.
   */
  override fun injectMembers(instance: CloudMessagingBroadcastReceiver) {
    injectNotificationUtil(instance, notificationUtil.get())
    injectWelroNiaFlow(instance, welroNiaFlow.get())
    // The Lazy wrapper itself is stored, not a Moshi, so the receiver reads its value when it
    // needs it.
    injectMoshi(instance, moshi.get())
    injectAppIdentifiers(instance, appIdentifiers.get())
  }

  companion object {
    @JvmStatic
    fun create(
      notificationUtil: Provider<NotificationUtil>,
      welroNiaFlow: Provider<FeatureToggle>,
      moshi: Provider<Lazy<Moshi>>,
      appIdentifiers: Provider<AppIdentifiers>
    ): MembersInjector<CloudMessagingBroadcastReceiver> {
      return CloudMessagingBroadcastReceiverMembersInjector(notificationUtil, welroNiaFlow, moshi, appIdentifiers)
    }

    /**
     * Assigns the field directly; a second call simply overwrites the earlier value.
     */
    fun injectAppIdentifiers(instance: CloudMessagingBroadcastReceiver,
        appIdentifiers: AppIdentifiers) {
      instance.appIdentifiers = appIdentifiers
    }

    /**
     * The FeatureToggle is stored under the welroNiaFlow field name.
     */
    fun injectWelroNiaFlow(instance: CloudMessagingBroadcastReceiver,
        welroNiaFlow: FeatureToggle) {
      instance.welroNiaFlow = welroNiaFlow
    }

    fun injectMoshi(instance: CloudMessagingBroadcastReceiver, moshi: Lazy<Moshi>) {
      instance.moshi = moshi
    }

    fun injectNotificationUtil(instance: CloudMessagingBroadcastReceiver,
        notificationUtil: NotificationUtil) {
      instance.notificationUtil = notificationUtil
    }
  }
}
