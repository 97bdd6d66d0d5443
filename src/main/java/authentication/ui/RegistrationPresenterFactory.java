/*
 * Wraps a MembersInjector for RegistrationWebviewActivity in a new RegistrationWebviewInjector on
 * each get(), taking the injector from the provider every time. newInstance performs the same
 * wrapping for a caller that already holds an injector.
 */
package authentication.ui;

import dagger.MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationPresenterFactory
        implements Factory<RegistrationWebviewInjector> {
    private final Provider<MembersInjector<RegistrationWebviewActivity>> activityProvider;

    public RegistrationPresenterFactory(
            Provider<MembersInjector<RegistrationWebviewActivity>> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static RegistrationPresenterFactory create(
            Provider<MembersInjector<RegistrationWebviewActivity>> activityProvider) {
        return new RegistrationPresenterFactory(activityProvider);
    }

    public static RegistrationWebviewInjector newInstance(
            MembersInjector<RegistrationWebviewActivity> membersInjector) {
        return new RegistrationWebviewInjector(membersInjector);
    }

    @Override
    public RegistrationWebviewInjector get() {
        // Only the injector is handed over; no activity is injected by this call.
        return newInstance(activityProvider.get());
    }
}
