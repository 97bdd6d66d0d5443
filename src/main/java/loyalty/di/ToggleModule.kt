/*
 * Exposes a LoyaltyAvailabilityUseCase as a Refreshable: refresh passes straight to the use case,
 * and isRefreshing returns the use case's availability stream as is.
 */
package loyalty.di

import io.reactivex.rxjava3.core.Observable
import loyalty2.LoyaltyAvailabilityUseCase
import dalnotra.Refreshable
import dagger.Reusable

class ToggleModule {
    @Reusable
    fun provideToggle(useCase: LoyaltyAvailabilityUseCase): Refreshable {
        return ToggleSource(useCase)
    }

    private class ToggleSource(private val useCase: LoyaltyAvailabilityUseCase) :
        Refreshable {
        override fun refresh() {
            return useCase.refresh()
        }

        override fun isRefreshing(): Observable<Boolean> {
            return useCase.availability()
        }
    }
}
