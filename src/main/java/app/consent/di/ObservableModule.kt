/*
 * Supplies a singleton FlagObserver whose observe() maps each onboarding state from the
 * interactor's stream to true when it is OnboardingRequired and to false for any other state.
 */
package app.consent.di

import android.annotation.SuppressLint
import app.config.FlagObserver
import io.reactivex.rxjava3.core.Observable
import app.onboarding.OnboardingLegalEntitiesInteractor
import app.onboarding.OnboardingState
import javax.inject.Singleton

@SuppressLint("MissingDoc")
class ObservableModule {

    @Singleton
    fun provideObservable(interactor: OnboardingLegalEntitiesInteractor): FlagObserver {
        return object : FlagObserver {
            override fun observe(): Observable<Boolean> {
                // No state is cached here; each subscription goes straight to interactor.state.
                return interactor.state
                    .map { state ->
                        state is OnboardingState.OnboardingRequired
                    }
            }
        }
    }
}
