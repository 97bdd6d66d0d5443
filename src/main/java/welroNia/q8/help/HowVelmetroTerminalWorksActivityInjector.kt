/*
 * Injects dependencies into Q8HowVelmetroTerminalWorksActivity through Dagger's MembersInjector
 * contract. The three providers are kept and resolved on each injectMembers call. The diagnostic
 * flags go through the base Compose activity's shared injector. The navigator and analytics
 * tracker are written to the activity's own fields by the companion helpers.
 */
package welroNia.q8.help

import android_base.compose.BaseComposeActivityMembersInjector
import app.config.AnalyticsTracker
import diagnostics.DiagnosticFlagsProvider
import dagger.MembersInjector
import navigation2.Navigator2
import javax.inject.Provider

public class HowVelmetroTerminalWorksActivityInjector public constructor(
  private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
  private val screenFlow: Provider<Navigator2>,
  private val analytics: Provider<AnalyticsTracker>,
) : MembersInjector<Q8HowVelmetroTerminalWorksActivity> {
  /**
   * Every call resolves all three providers again, so injecting twice can give the activity
   * different instances if the providers are not scoped.
   */
  override public fun injectMembers(instance: Q8HowVelmetroTerminalWorksActivity): Unit {
    BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(instance,
        diagnosticFlagsProvider.get())
    injectScreenFlow(instance, screenFlow.get())
    injectAnalytics(instance, analytics.get())
  }

  /**
   * The static helpers let other injectors set these two fields without building an instance of
   * this class.
   */
  public companion object {
    @JvmStatic
    public fun create(
      diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
      screenFlow: Provider<Navigator2>,
      analytics: Provider<AnalyticsTracker>,
    ): MembersInjector<Q8HowVelmetroTerminalWorksActivity> =
        HowVelmetroTerminalWorksActivityInjector(diagnosticFlagsProvider, screenFlow, analytics)

    public fun injectAnalytics(instance: Q8HowVelmetroTerminalWorksActivity,
        analytics: AnalyticsTracker): Unit {
      instance.analytics = analytics
    }

    public fun injectScreenFlow(instance: Q8HowVelmetroTerminalWorksActivity,
        screenFlow: Navigator2): Unit {
      instance.screenFlow = screenFlow
    }
  }
}
