/*
 * Dagger members injector that fills BackgroundRadarReceiver.appIdentifiers; injectMembers fetches
 * a value from the provider on each call and assigns it through the companion helper.
 */
package radar.push

import android_base.AppIdentifiers
import dagger.MembersInjector
import javax.inject.Provider

class BackgroundRadarReceiverMembersInjector(
  private val appIdentifiers: Provider<AppIdentifiers>
) : MembersInjector<BackgroundRadarReceiver> {

  override fun injectMembers(instance: BackgroundRadarReceiver) {
    injectAppIdentifiers(instance, appIdentifiers.`get`())
  }

  companion object {
    @JvmStatic
    fun create(appIdentifiers: Provider<AppIdentifiers>):
        MembersInjector<BackgroundRadarReceiver> =
        BackgroundRadarReceiverMembersInjector(appIdentifiers)

    /**
     * Plain assignment to the lateinit field; reading appIdentifiers before this runs throws
     * UninitializedPropertyAccessException.
     */
    fun injectAppIdentifiers(instance: BackgroundRadarReceiver, appIdentifiers: AppIdentifiers): Unit {
      instance.appIdentifiers = appIdentifiers
    }
  }
}
