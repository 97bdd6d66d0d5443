package loyalty.di

import io.reactivex.rxjava3.core.Observable as o_2
import loyalty2.LoyaltyAvailabilityUseCase
import dalnotra.Refreshable
import dagger.Reusable as a_2

class ToggleModule {
    @a_2
    fun provideToggle(useCase: LoyaltyAvailabilityUseCase): Refreshable {
        return ToggleSource(useCase)
    }

    private class ToggleSource(private val useCase: LoyaltyAvailabilityUseCase) :
        Refreshable {
        override fun refresh() {
            return useCase.refresh()
        }

        /**
         * isRefreshing returns the loyaltyAvailability stream, not a separate refresh-progress
         * signal.
         */
        override fun isRefreshing(): o_2<Boolean> {
            return useCase.availability()
        }
    }
}
