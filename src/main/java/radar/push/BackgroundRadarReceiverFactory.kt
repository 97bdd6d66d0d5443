/*
 * Dagger factory for BackgroundRadarReceiverBase: get resolves a MembersInjector from its provider
 * on each call and wraps it, so every call returns a new wrapper.
 */
package radar.push

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class BackgroundRadarReceiverFactory(
  private val injector: Provider<MembersInjector<BackgroundRadarReceiver>>
) : Factory<BackgroundRadarReceiverBase> {

  override fun `get`(): BackgroundRadarReceiverBase = newInstance(injector.`get`())

  companion object {
    // Makes create callable as a static method from Java; newInstance has no such annotation.
    @JvmStatic
    fun create(injector: Provider<MembersInjector<BackgroundRadarReceiver>>):
        BackgroundRadarReceiverFactory = BackgroundRadarReceiverFactory(injector)

    fun newInstance(injector: MembersInjector<BackgroundRadarReceiver>):
        BackgroundRadarReceiverBase = BackgroundRadarReceiverBase(injector)
  }
}
