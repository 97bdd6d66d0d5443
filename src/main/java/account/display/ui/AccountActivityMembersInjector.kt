package account.display.ui

import account.UserAccountManager
import analytics.Analytics
import android_base.compose.BaseComposeActivityMembersInjector
import app.config.AnalyticsTracker
import diagnostics.DiagnosticFlagsProvider
import navigation2.Navigator2

/**
 * Fills the settable fields of AccountActivity after it is created, since the framework constructs
 * the activity itself.
 */
class AccountActivityMembersInjector(
  private val diagnosticFlagsProvider: qa.a_2<DiagnosticFlagsProvider>,
  private val accountPresenter: qa.a_2<AccountViewModel>,
  private val userAccountManager: qa.a_2<UserAccountManager>,
  private val analytics: qa.a_2<AnalyticsTracker>,
  private val screenTracking: qa.a_2<Analytics>,
  private val screenFlow: qa.a_2<Navigator2>) : g7.b_2<AccountActivity> {
  override fun injectMembers(instance: AccountActivity) {
    // The base class field is injected first, before this activity's own dependencies are set.
    BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(instance, this.diagnosticFlagsProvider.get())
    // Every provider is resolved on each injectMembers call, so injecting twice may hand the
    // activity new instances.
    injectAccountPresenter(instance, this.accountPresenter.get())
    injectUserAccountManager(instance, this.userAccountManager.get())
    injectAnalytics(instance, this.analytics.get())
    injectScreenTracking(instance, this.screenTracking.get())
    injectScreenFlow(instance, this.screenFlow.get())
  }

  companion object {
    /**
     * Lets callers obtain the injector through its g7.b_2 interface instead of the concrete class.
     */
    @JvmStatic
    fun create(diagnosticFlagsProvider: qa.a_2<DiagnosticFlagsProvider>,
                 accountPresenter: qa.a_2<AccountViewModel>,
                 userAccountManager: qa.a_2<UserAccountManager>,
                 analytics: qa.a_2<AnalyticsTracker>,
                 screenTracking: qa.a_2<Analytics>,
                 screenFlow: qa.a_2<Navigator2>): g7.b_2<AccountActivity> =
        AccountActivityMembersInjector(diagnosticFlagsProvider, accountPresenter, userAccountManager, analytics, screenTracking, screenFlow)

    /**
     * The static inject helpers each call one setter, so a single dependency can be set without
     * running a full injection.
     */
    fun injectAccountPresenter(instance: AccountActivity, accountPresenter: AccountViewModel) {
      instance.setAccountPresenter(accountPresenter)
    }

    fun injectAnalytics(instance: AccountActivity, analytics: AnalyticsTracker) {
      instance.setAnalytics(analytics)
    }

    fun injectScreenFlow(instance: AccountActivity, screenFlow: Navigator2) {
      instance.setScreenFlow(screenFlow)
    }

    fun injectScreenTracking(instance: AccountActivity, screenTracking: Analytics) {
      instance.setScreenTracking(screenTracking)
    }

    fun injectUserAccountManager(instance: AccountActivity, userAccountManager: UserAccountManager) {
      instance.setUserAccountManager(userAccountManager)
    }
  }
}
