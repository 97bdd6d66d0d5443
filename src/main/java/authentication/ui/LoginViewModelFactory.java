/*
 * Creates a new LoginWebViewPresenter on every get() from an AuthRepository and a Scheduler, both
 * fetched from their providers at call time and passed through newInstance in that order.
 */
package authentication.ui;

import auth.token.AuthRepository;

import io.reactivex.rxjava3.core.Scheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModelFactory implements Factory<LoginWebViewPresenter> {
    /**
     * Despite its name, this provider supplies the AuthRepository handed to the presenter as its
     * first argument.
     */
    private final Provider<AuthRepository> presenterProvider;
    private final Provider<Scheduler> schedulerProvider;

    public LoginViewModelFactory(Provider<AuthRepository> presenterProvider,
                                 Provider<Scheduler> schedulerProvider) {
        this.presenterProvider = presenterProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static LoginViewModelFactory create(Provider<AuthRepository> presenterProvider,
                                               Provider<Scheduler> schedulerProvider) {
        return new LoginViewModelFactory(presenterProvider, schedulerProvider);
    }

    /**
     * Callers holding both objects can build a presenter here without going through providers.
     */
    public static LoginWebViewPresenter newInstance(AuthRepository presenter, Scheduler scheduler) {
        return new LoginWebViewPresenter(presenter, scheduler);
    }

    @Override
    public LoginWebViewPresenter get() {
        return newInstance(presenterProvider.get(), schedulerProvider.get());
    }
}
