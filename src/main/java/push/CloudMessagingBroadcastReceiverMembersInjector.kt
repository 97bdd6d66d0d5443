package push

import android_base.AppIdentifiers
import com.squareup.moshi.Moshi
import communication.notifications.NotificationUtil
import app.config.FeatureToggle
import dagger.MembersInjector
import kotlin.Lazy
import javax.inject.Provider as Provider3

class CloudMessagingBroadcastReceiverMembersInjector(
  private val notificationUtil: Provider3<NotificationUtil>,
  private val welroNiaFlow: Provider3<FeatureToggle>,
  private val moshi: Provider3<Lazy<Moshi>>,
  private val appIdentifiers: Provider3<AppIdentifiers>
) : MembersInjector<CloudMessagingBroadcastReceiver> {

  /**
   * Each provider is queried once per call, so every injected instance gets whatever the providers
   * return at that moment.
   */
  override fun injectMembers(instance: CloudMessagingBroadcastReceiver) {
    injectNotificationUtil(instance, notificationUtil.get())
    injectWelroNiaFlow(instance, welroNiaFlow.get())
    // Moshi stays behind Lazy, so building it is deferred until the receiver first reads it.
    injectMoshi(instance, moshi.get())
    injectAppIdentifiers(instance, appIdentifiers.get())
  }

  companion object {
    @JvmStatic
    fun create(
      notificationUtil: Provider3<NotificationUtil>,
      welroNiaFlow: Provider3<FeatureToggle>,
      moshi: Provider3<Lazy<Moshi>>,
      appIdentifiers: Provider3<AppIdentifiers>
    ): MembersInjector<CloudMessagingBroadcastReceiver> {
      return CloudMessagingBroadcastReceiverMembersInjector(notificationUtil, welroNiaFlow, moshi, appIdentifiers)
    }

    /**
     * These setters write receiver fields directly and can be called alone to fill a single
     * dependency; injectMembers sets all four in a fixed order.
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
