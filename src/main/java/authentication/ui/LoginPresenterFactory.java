/*
 * Wraps a MembersInjector for LoginWebviewActivity in a new LoginWebviewInjector on every get().
 * The injector is pulled from the provider each time, and newInstance does the wrapping for
 * callers that already hold one.
 */
package authentication.ui;

import dagger.MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginWebviewInjector> {
    private final Provider<MembersInjector<LoginWebviewActivity>> webviewActivityProvider;

    public LoginPresenterFactory(
            Provider<MembersInjector<LoginWebviewActivity>> webviewActivityProvider) {
        this.webviewActivityProvider = webviewActivityProvider;
    }

    public static LoginPresenterFactory create(
            Provider<MembersInjector<LoginWebviewActivity>> webviewActivityProvider) {
        return new LoginPresenterFactory(webviewActivityProvider);
    }

    public static LoginWebviewInjector newInstance(
            MembersInjector<LoginWebviewActivity> membersInjector) {
        return new LoginWebviewInjector(membersInjector);
    }

    @Override
    public LoginWebviewInjector get() {
        // Only the injector is handed to the constructor; no activity is injected by this call.
        return newInstance(webviewActivityProvider.get());
    }
}
