/*
 * Fills the injectable properties of an AccountActivity from six providers. injectMembers resolves
 * each provider once per call and writes the result straight into the activity. The diagnostics
 * flags go through the base Compose activity's injector, and the remaining five are set through
 * the companion's helpers. Those helpers only assign a property, so other code can set a single
 * dependency without building this injector. Because the providers are queried on every injection,
 * whether two activities share an object is decided by each provider's binding, not here.
 */
package account.display.ui

import account.UserAccountManager
import analytics.Analytics
import android_base.compose.BaseComposeActivityMembersInjector
import app.config.AnalyticsTracker
import diagnostics.DiagnosticFlagsProvider
import navigation2.Navigator2

class AccountActivityMembersInjector(
  private val diagnosticFlagsProvider: javax.inject.Provider<DiagnosticFlagsProvider>,
  private val accountPresenter: javax.inject.Provider<AccountViewModel>,
  private val userAccountManager: javax.inject.Provider<UserAccountManager>,
  private val analytics: javax.inject.Provider<AnalyticsTracker>,
  private val screenTracking: javax.inject.Provider<Analytics>,
  private val screenFlow: javax.inject.Provider<Navigator2>) : dagger.MembersInjector<AccountActivity> {
  override fun injectMembers(instance: AccountActivity) {
    // The base activity's property is filled through that base injector's helper, because this
    // class has no setter of its own for it.
    BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(instance, this.diagnosticFlagsProvider.get())
    injectAccountPresenter(instance, this.accountPresenter.get())
    injectUserAccountManager(instance, this.userAccountManager.get())
    injectAnalytics(instance, this.analytics.get())
    injectScreenTracking(instance, this.screenTracking.get())
    injectScreenFlow(instance, this.screenFlow.get())
  }

  companion object {
    /**
     * Lets callers obtain the injector through its MembersInjector interface instead of the concrete class.
     */
    @JvmStatic
    fun create(diagnosticFlagsProvider: javax.inject.Provider<DiagnosticFlagsProvider>,
                 accountPresenter: javax.inject.Provider<AccountViewModel>,
                 userAccountManager: javax.inject.Provider<UserAccountManager>,
                 analytics: javax.inject.Provider<AnalyticsTracker>,
                 screenTracking: javax.inject.Provider<Analytics>,
                 screenFlow: javax.inject.Provider<Navigator2>): dagger.MembersInjector<AccountActivity> =
        AccountActivityMembersInjector(diagnosticFlagsProvider, accountPresenter, userAccountManager, analytics, screenTracking, screenFlow)

    /**
     * Plain property assignment with no null check; calling it again replaces the earlier value.
     */
    fun injectAccountPresenter(instance: AccountActivity, accountPresenter: AccountViewModel) {
      instance.accountPresenter = accountPresenter
    }

    fun injectAnalytics(instance: AccountActivity, analytics: AnalyticsTracker) {
      instance.analytics = analytics
    }

    fun injectScreenFlow(instance: AccountActivity, screenFlow: Navigator2) {
      instance.screenFlow = screenFlow
    }

    fun injectScreenTracking(instance: AccountActivity, screenTracking: Analytics) {
      instance.screenTracking = screenTracking
    }

    fun injectUserAccountManager(instance: AccountActivity, userAccountManager: UserAccountManager) {
      instance.userAccountManager = userAccountManager
    }
  }
}
