package account.display.domain

import account.UserAccountManager
import account.notifications.data.AccountNotificationsProvider
import app.config.FeatureToggles
import emailverification.EmailVerificationRepository
import onboarding.reggie.ReggieOnboardingInteractor
import account.personal.DriverLicenseStatusRepository
import account.personal.PersonalDataRepository

/**
 * Builds an AccountInteractor from seven lazily resolved dependencies; nothing is resolved until
 * get() is called.
 */
class AccountInteractorFactory(
  private val accountNotificationsProvider: qa.a_2<AccountNotificationsProvider>,
  private val driverLicenseApiClient: qa.a_2<DriverLicenseStatusRepository>,
  private val emailApiClient: qa.a_2<EmailVerificationRepository>,
  private val personalAccountDataProvider: qa.a_2<PersonalDataRepository>,
  private val featureToggles: qa.a_2<FeatureToggles>,
  private val accountController: qa.a_2<UserAccountManager>,
  private val reggieOnBoardingInteractor: qa.a_2<ReggieOnboardingInteractor>,
) : h7.e_2<AccountInteractor> {
  /**
   * Each call resolves every provider again and returns a new AccountInteractor, so callers that
   * need a shared instance must hold it themselves.
   */
  override fun get(): AccountInteractor = newInstance(
      accountNotificationsProvider.get(), driverLicenseApiClient.get(), emailApiClient.get(),
      personalAccountDataProvider.get(), featureToggles.get(), accountController.get(),
      reggieOnBoardingInteractor.get()
  )

  /**
   * The static helpers let generated or Java code build the factory, or an interactor directly,
   * without going through provider wrappers.
   */
  companion object {
    @JvmStatic
    fun create(
      accountNotificationsProvider: qa.a_2<AccountNotificationsProvider>,
      driverLicenseApiClient: qa.a_2<DriverLicenseStatusRepository>,
      emailApiClient: qa.a_2<EmailVerificationRepository>,
      personalAccountDataProvider: qa.a_2<PersonalDataRepository>,
      featureToggles: qa.a_2<FeatureToggles>,
      accountController: qa.a_2<UserAccountManager>,
      reggieOnBoardingInteractor: qa.a_2<ReggieOnboardingInteractor>,
    ) = AccountInteractorFactory(
        accountNotificationsProvider, driverLicenseApiClient, emailApiClient, personalAccountDataProvider,
        featureToggles, accountController, reggieOnBoardingInteractor
    )

    // The argument order must match the AccountInteractor constructor; swapping two parameters of
    // the same type would still compile.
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
