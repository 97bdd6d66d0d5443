package app.consent.di

import android.annotation.SuppressLint
import app.config.FlagObserver
import io.reactivex.rxjava3.core.Observable as o_2
import app.onboarding.OnboardingLegalEntitiesInteractor
import app.onboarding.OnboardingState
import javax.inject.Singleton as b_2

@SuppressLint("MissingDoc")
class ObservableModule {

    @b_2
    fun provideObservable(interactor: OnboardingLegalEntitiesInteractor): FlagObserver {
        return object : FlagObserver {
            override fun observe(): o_2<Boolean> {
                return interactor.state
                    .map { state ->
                        state is OnboardingState.OnboardingRequired
                    }
            }
        }
    }
}
