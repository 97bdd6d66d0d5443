/*
 * Builds LoyaltyAvailabilityUseCase instances for Dagger: create stores the two providers, and
 * each get() resolves both and hands them to newInstance, which calls the constructor.
 */
package loyalty2

import app.loyalty.di.LoyaltyEnabledObservable
import app.loyalty.di.LoyaltyNotificationStorage
import dagger.internal.Factory
import javax.inject.Provider

class LoyaltyAvailabilityUseCaseFactory(
  private val repository: Provider<LoyaltyNotificationStorage>,
  private val loyaltyAvailability: Provider<LoyaltyEnabledObservable>
) :
    Factory<LoyaltyAvailabilityUseCase> {
  /**
   * There is no Lazy wrapping here: both providers are called every time get() runs, and each call
   * returns a new use case.
   */
  override fun get(): LoyaltyAvailabilityUseCase =
      newInstance(repository.get(), loyaltyAvailability.get())

  companion object {
    @JvmStatic
    fun create(
      repository: Provider<LoyaltyNotificationStorage>,
      loyaltyAvailability: Provider<LoyaltyEnabledObservable>
    ): LoyaltyAvailabilityUseCaseFactory =
        LoyaltyAvailabilityUseCaseFactory(
            repository, loyaltyAvailability)

    fun newInstance(
      repository: LoyaltyNotificationStorage,
      loyaltyAvailability: LoyaltyEnabledObservable
    ): LoyaltyAvailabilityUseCase = LoyaltyAvailabilityUseCase(repository, loyaltyAvailability)
  }
}
