/*
 * Wraps a members injector for FullScreenMessageButton in the fragment injector wrapper type.
 */
package map.messaging.fullscreen

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class FullScreenMessageButtonComponent(injector: MembersInjector<FullScreenMessageButton>) :
    FragmentInjectorWrapper(injector)
