/*
 * Wraps a MessageHubPanel members injector in FragmentInjectorWrapper.
 */
package map.panel.ui.account

import app.injection2.FragmentInjectorWrapper
import dagger.MembersInjector

class MessageHubPanelFeature(injector: MembersInjector<MessageHubPanel>) :
    FragmentInjectorWrapper(injector)
