/*
 * Builds AccountInteractor objects for the dependency-injection graph. It holds one
 * javax.inject.Provider per collaborator and, on each request, resolves them all and passes the
 * results to the interactor's constructor. The companion's create builds the factory from
 * providers, while newInstance takes already-resolved objects, so callers that have the values can
 * skip the providers. No instance is cached here, and whether collaborators are shared depends on
 * how each provider is bound.
 */
package account.display.domain

import account.UserAccountManager
import account.notifications.data.AccountNotificationsProvider
import app.config.FeatureToggles
import emailverification.EmailVerificationRepository
import onboarding.reggie.ReggieOnboardingInteractor
import account.personal.DriverLicenseStatusRepository
import account.personal.PersonalDataRepository

class AccountInteractorFactory(
  private val accountNotificationsProvider: javax.inject.Provider<AccountNotificationsProvider>,
  private val driverLicenseApiClient: javax.inject.Provider<DriverLicenseStatusRepository>,
  private val emailApiClient: javax.inject.Provider<EmailVerificationRepository>,
  private val personalAccountDataProvider: javax.inject.Provider<PersonalDataRepository>,
  private val featureToggles: javax.inject.Provider<FeatureToggles>,
  private val accountController: javax.inject.Provider<UserAccountManager>,
  private val reggieOnBoardingInteractor: javax.inject.Provider<ReggieOnboardingInteractor>,
) : dagger.internal.Factory<AccountInteractor> {
  /**
   * Calls get() on all seven providers in constructor order and builds a fresh AccountInteractor
   * every time; a provider that throws stops construction.
   */
  override fun get(): AccountInteractor = newInstance(
      accountNotificationsProvider.get(), driverLicenseApiClient.get(), emailApiClient.get(),
      personalAccountDataProvider.get(), featureToggles.get(), accountController.get(),
      reggieOnBoardingInteractor.get()
  )

  companion object {
    // @JvmStatic lets Java callers reach create without going through Companion; newInstance below
    // lacks it.
    @JvmStatic
    fun create(
      accountNotificationsProvider: javax.inject.Provider<AccountNotificationsProvider>,
      driverLicenseApiClient: javax.inject.Provider<DriverLicenseStatusRepository>,
      emailApiClient: javax.inject.Provider<EmailVerificationRepository>,
      personalAccountDataProvider: javax.inject.Provider<PersonalDataRepository>,
      featureToggles: javax.inject.Provider<FeatureToggles>,
      accountController: javax.inject.Provider<UserAccountManager>,
      reggieOnBoardingInteractor: javax.inject.Provider<ReggieOnboardingInteractor>,
    ) = AccountInteractorFactory(
        accountNotificationsProvider, driverLicenseApiClient, emailApiClient, personalAccountDataProvider,
        featureToggles, accountController, reggieOnBoardingInteractor
    )

    // Arguments are passed by position, so this list must stay in the same order as
    // AccountInteractor's constructor parameters.
    fun newInstance(
      accountNotificationsProvider: AccountNotificationsProvider,
      driverLicenseApiClient: DriverLicenseStatusRepository,
      emailApiClient: EmailVerificationRepository,
      personalAccountDataProvider: PersonalDataRepository,
      featureToggles: FeatureToggles,
      accountController: UserAccountManager,
      reggieOnBoardingInteractor: ReggieOnboardingInteractor,
    ) = AccountInteractor(
        accountNotificationsProvider, driverLicenseApiClient, emailApiClient,
        personalAccountDataProvider, featureToggles, accountController, reggieOnBoardingInteractor
    )
  }
}
