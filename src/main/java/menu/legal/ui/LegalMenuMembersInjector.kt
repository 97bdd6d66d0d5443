/*
 * Fills the dependency fields of a LegalMenuActivity from five providers. injectMembers takes one
 * value from each provider at injection time and passes it to a static setter. The diagnostic
 * flags go through the base activity's injector, and the other four go through this class's
 * companion setters, which assign the activity's properties directly. The companion's create
 * builds the injector, and each setter can also be called alone to set a single property.
 */
package menu.legal.ui

import android_base.compose.BaseComposeActivityMembersInjector
import app.config.DeviceInfoProvider
import app.config.EmptyContract
import dagger.MembersInjector
import diagnostics.DiagnosticFlagsProvider
import javax.inject.Provider
import legal.consents.ui.ConsentsDelegate
import navigation2.Navigator2 as Navigator

public class LegalMenuMembersInjector(
  private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
  private val screenFlow: Provider<Navigator>,
  private val consentsDelegate: Provider<ConsentsDelegate>,
  private val appBuildConfig: Provider<DeviceInfoProvider>,
  private val displayBuildNumber: Provider<EmptyContract>
) : MembersInjector<LegalMenuActivity> {
  /**
   * Sets the base class's property first, then the four properties declared on this activity. Each
   * provider is asked for its value only here, not when the injector is constructed.
   */
  public override fun injectMembers(instance: LegalMenuActivity) {
    BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(instance,
        diagnosticFlagsProvider.`get`())
    injectScreenFlow(instance, screenFlow.`get`())
    injectConsentsDelegate(instance, consentsDelegate.`get`())
    injectAppBuildConfig(instance, appBuildConfig.`get`())
    injectDisplayBuildNumber(instance, displayBuildNumber.`get`())
  }

  /**
   * These are marked JvmStatic so that Java callers can invoke them on the class itself, without
   * going through the Companion reference.
   */
  public companion object {
    @JvmStatic
    public fun create(
      diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
      screenFlow: Provider<Navigator>,
      consentsDelegate: Provider<ConsentsDelegate>,
      appBuildConfig: Provider<DeviceInfoProvider>,
      displayBuildNumber: Provider<EmptyContract>
    ): MembersInjector<LegalMenuActivity> = LegalMenuMembersInjector(diagnosticFlagsProvider,
        screenFlow, consentsDelegate, appBuildConfig, displayBuildNumber)

    @JvmStatic
    public fun injectScreenFlow(instance: LegalMenuActivity, screenFlow: Navigator): Unit {
      instance.screenFlow = screenFlow
    }

    @JvmStatic
    public fun injectConsentsDelegate(instance: LegalMenuActivity, consentsDelegate: ConsentsDelegate):
        Unit {
      instance.consentsDelegate = consentsDelegate
    }

    @JvmStatic
    public fun injectAppBuildConfig(instance: LegalMenuActivity, appBuildConfig: DeviceInfoProvider):
        Unit {
      instance.appBuildConfig = appBuildConfig
    }

    @JvmStatic
    public fun injectDisplayBuildNumber(instance: LegalMenuActivity, displayBuildNumber: EmptyContract):
        Unit {
      instance.legalContent = displayBuildNumber
    }
  }
}
