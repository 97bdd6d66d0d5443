/*
 * Wraps the receiver's members injector in FieldInjectorWrapper and adds nothing else.
 */
package push

import dagger.MembersInjector
import app.injection2.FieldInjectorWrapper

class InjectingBroadcastReceiver(injector: MembersInjector<CloudMessagingBroadcastReceiver>) : FieldInjectorWrapper(injector)
