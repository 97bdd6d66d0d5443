package authentication.ui;

import io.reactivex.rxjava3.core.Scheduler;

import dagger.internal.Factory;

import registration.RegistrationInteractor;

import javax.inject.Provider;

/**
 * Creates a new RegistrationPresenter on each get() from a scheduler and an interactor.
 */
public final class RegistrationViewModelFactory implements Factory<RegistrationPresenter> {
    private final Provider<Scheduler> schedulerProvider;
    /**
     * Despite its name, this provider supplies the RegistrationInteractor, not a clock.
     */
    private final Provider<RegistrationInteractor> clockProvider;

    public RegistrationViewModelFactory(Provider<Scheduler> schedulerProvider,
                                        Provider<RegistrationInteractor> clockProvider) {
        this.schedulerProvider = schedulerProvider;
        this.clockProvider = clockProvider;
    }

    public static RegistrationViewModelFactory create(Provider<Scheduler> schedulerProvider,
                                                      Provider<RegistrationInteractor> clockProvider) {
        return new RegistrationViewModelFactory(schedulerProvider, clockProvider);
    }

    /**
     * Argument order follows the presenter constructor: scheduler first, then interactor.
     */
    public static RegistrationPresenter newInstance(Scheduler scheduler, RegistrationInteractor interactor) {
        return new RegistrationPresenter(scheduler, interactor);
    }

    @Override
    public RegistrationPresenter get() {
        return newInstance(schedulerProvider.get(), clockProvider.get());
    }
}
