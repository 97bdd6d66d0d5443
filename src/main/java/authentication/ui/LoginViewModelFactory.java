package authentication.ui;

import common.AuthRepository;

import concurrency.Scheduler;

import factories.Factory2;

import providers.Provider3;

/**
 * Creates a new LoginWebViewPresenter on each get() from an AuthRepository and a scheduler.
 */
public final class LoginViewModelFactory implements Factory2<LoginWebViewPresenter> {
    /**
     * Despite its name, this provider supplies the AuthRepository, not a presenter.
     */
    private final Provider3<AuthRepository> presenterProvider;
    private final Provider3<Scheduler> schedulerProvider;

    public LoginViewModelFactory(Provider3<AuthRepository> presenterProvider,
                                 Provider3<Scheduler> schedulerProvider) {
        this.presenterProvider = presenterProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static LoginViewModelFactory create(Provider3<AuthRepository> presenterProvider,
                                               Provider3<Scheduler> schedulerProvider) {
        return new LoginViewModelFactory(presenterProvider, schedulerProvider);
    }

    /**
     * Argument order follows the presenter constructor: repository first, then scheduler.
     */
    public static LoginWebViewPresenter newInstance(AuthRepository presenter, Scheduler scheduler) {
        return new LoginWebViewPresenter(presenter, scheduler);
    }

    @Override
    public LoginWebViewPresenter get() {
        return newInstance(presenterProvider.get(), schedulerProvider.get());
    }
}
