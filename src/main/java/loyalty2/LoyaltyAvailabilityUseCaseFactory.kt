package loyalty2

import app.loyalty.di.LoyaltyEnabledObservable
import app.loyalty.di.LoyaltyNotificationStorage
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider2

class LoyaltyAvailabilityUseCaseFactory(
  private val repository: Provider2<LoyaltyNotificationStorage>,
  private val loyaltyAvailability: Provider2<LoyaltyEnabledObservable>
) :
    Factory2<LoyaltyAvailabilityUseCase> {
  /**
   * Each call builds a new use case from freshly provided dependencies.
   */
  override fun get(): LoyaltyAvailabilityUseCase =
      newInstance(repository.get(), loyaltyAvailability.get())

  companion object {
    // Static for Java callers.
    @JvmStatic
    fun create(
      repository: Provider2<LoyaltyNotificationStorage>,
      loyaltyAvailability: Provider2<LoyaltyEnabledObservable>
    ): LoyaltyAvailabilityUseCaseFactory =
        LoyaltyAvailabilityUseCaseFactory(
            repository, loyaltyAvailability)

    // Builds the use case from already resolved dependencies, so no provider is consulted here.
    fun newInstance(
      repository: LoyaltyNotificationStorage,
      loyaltyAvailability: LoyaltyEnabledObservable
    ): LoyaltyAvailabilityUseCase = LoyaltyAvailabilityUseCase(repository, loyaltyAvailability)
  }
}
