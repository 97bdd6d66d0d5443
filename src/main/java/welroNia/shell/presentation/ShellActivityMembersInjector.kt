/*
 * Fills the three lateinit dependency fields of WelroNiaShellActivity from Dagger providers.
 * injectMembers reads one value from each Provider and passes it to a static setter that assigns
 * the matching field, and other code can call these setters directly. Injection has to finish
 * before the activity's onStart reads presenter or inWelroNiaFlowRepository, because reading an
 * unset lateinit field throws.
 */
package welroNia.shell.presentation

import dagger.MembersInjector
import welroNia.shell.domain.FlowState
import navigation2.PermissionCallback
import javax.inject.Provider

class ShellActivityMembersInjector(
    private val presenter: Provider<WelroNiaShellPresenter>,
    private val inWelroNiaFlowRepository: Provider<FlowState>,
    private val permissionsDialog: Provider<PermissionCallback>
) : MembersInjector<WelroNiaShellActivity> {

    override fun injectMembers(instance: WelroNiaShellActivity) {
        // Each get() runs at injection time, and the provider's binding decides whether the value
        // is a new instance or a shared one.
        setPresenter(instance, presenter.get())
        setInWelroNiaFlowRepository(instance, inWelroNiaFlowRepository.get())
        setPermissionsDialog(instance, permissionsDialog.get())
    }

    companion object {

        /**
         * JvmStatic exposes create as a static method for callers in Java.
         */
        @JvmStatic
        fun create(
            presenter: Provider<WelroNiaShellPresenter>,
            inWelroNiaFlowRepository: Provider<FlowState>,
            permissionsDialog: Provider<PermissionCallback>
        ): MembersInjector<WelroNiaShellActivity> =
            ShellActivityMembersInjector(
                presenter = presenter,
                inWelroNiaFlowRepository = inWelroNiaFlowRepository,
                permissionsDialog = permissionsDialog
            )

        fun setInWelroNiaFlowRepository(
            instance: WelroNiaShellActivity,
            inWelroNiaFlowRepository: FlowState
        ) {
            instance.inWelroNiaFlowRepository = inWelroNiaFlowRepository
        }

        fun setPermissionsDialog(
            instance: WelroNiaShellActivity,
            permissionsDialog: PermissionCallback
        ) {
            instance.permissionsDialog = permissionsDialog
        }

        fun setPresenter(
            instance: WelroNiaShellActivity,
            presenter: WelroNiaShellPresenter
        ) {
            instance.presenter = presenter
        }
    }
}
