package authentication.ui;

import app.inject.MembersInjector;

import factories.Factory2;

import providers.Provider3;

/**
 * Wraps the RegistrationWebviewActivity members injector in a RegistrationWebviewInjector,
 * creating a new wrapper on each get().
 */
public final class RegistrationPresenterFactory
        implements Factory2<RegistrationWebviewInjector> {
    private final Provider3<MembersInjector<RegistrationWebviewActivity>> activityProvider;

    public RegistrationPresenterFactory(
            Provider3<MembersInjector<RegistrationWebviewActivity>> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static RegistrationPresenterFactory create(
            Provider3<MembersInjector<RegistrationWebviewActivity>> activityProvider) {
        return new RegistrationPresenterFactory(activityProvider);
    }

    /**
     * Static entry point for callers that already hold a members injector and need no provider.
     */
    public static RegistrationWebviewInjector newInstance(
            MembersInjector<RegistrationWebviewActivity> membersInjector) {
        return new RegistrationWebviewInjector(membersInjector);
    }

    @Override
    public RegistrationWebviewInjector get() {
        return newInstance(activityProvider.get());
    }
}
