/*
 * Sets the Navigator2 on a UserMenuButton by assigning its screenFlow property. injectMembers
 * reads the provider on every call, so the button gets whatever instance the provider returns at
 * that moment. The companion setter can also be used directly with a ready value.
 */
package map.ui.navigation

import dagger.MembersInjector
import navigation2.Navigator2
import javax.inject.Provider

class UserMenuButtonMembersInjector(
        private val screenFlowProvider: Provider<Navigator2>
) : MembersInjector<UserMenuButton> {

    override fun injectMembers(instance: UserMenuButton) {
        injectScreenFlow(instance, screenFlowProvider.get())
    }

    companion object UserMenuButtonMembersInjectorCreator {

        @JvmStatic
        fun create(screenFlow: Provider<Navigator2>): MembersInjector<UserMenuButton> {
            return UserMenuButtonMembersInjector(screenFlow)
        }

        fun injectScreenFlow(instance: UserMenuButton, screenFlow: Navigator2) {
            instance.screenFlow = (screenFlow)
        }
    }
}
