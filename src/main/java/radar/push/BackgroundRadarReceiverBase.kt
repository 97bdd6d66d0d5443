/*
 * Adapts a MembersInjector for BackgroundRadarReceiver to the FieldInjectorWrapper type.
 */
package radar.push

import dagger.MembersInjector
import app.injection2.FieldInjectorWrapper

class BackgroundRadarReceiverBase(
  injector: MembersInjector<BackgroundRadarReceiver>
) : FieldInjectorWrapper(injector)
