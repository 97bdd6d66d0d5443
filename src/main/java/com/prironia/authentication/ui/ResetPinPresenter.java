/*
 * Drives the PIN reset dialog. onStart binds a ResetPinView, and init fixes the PinRequestType and
 * the title. onSendClicked checks the typed password and calls
 * AuthenticatedApiClient.getAndResetPin, whose reply is observed on the Android main thread before
 * handlePinRequestSuccess chooses between showing the PIN and closing. Request subscriptions go
 * into a CompositeSubscription that onStop unsubscribes. onStart must run before init or any click
 * handler, because view and subscriptions start out null.
 */
package com.prironia.authentication.ui;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.framework.PresenterView;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.StringUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ResetPinPresenter {

    private final AuthenticatedApiClient apiClient;

    private CompositeSubscription subscriptions;
    private ResetPinView view;
    private PinRequestType type;

    public ResetPinPresenter(AuthenticatedApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void onStart(PresenterView view) {
        if (view instanceof ResetPinView) {
            this.view = (ResetPinView) view;
        } else {
            throw new IllegalArgumentException("This presenter can only handle ResetPinView");
        }
        // A new CompositeSubscription is made on each onStart so that it pairs with the
        // unsubscribe in onStop; calling onStop before any onStart throws a NullPointerException.
        subscriptions = new CompositeSubscription();
    }

    public void onStop() {
        subscriptions.unsubscribe();
    }

    public void init(PinRequestType type) {
        this.type = type;
        showTitle();
    }

    public void onSendClicked(String password) {
        if (isInputValid(password)) {
            performResetPinRequest(password);
        } else {
            view.onShowInputError(2131296749);
        }
    }

    private boolean isInputValid(String password) {
        return !StringUtil.isNullOrEmpty(password);
    }

    private void performResetPinRequest(String password) {
        view.onUpdateProgress(true);

        Subscription subscription = apiClient.getAndResetPin(password)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnEach(notification -> view.onUpdateProgress(false))
                                        .subscribe(this::handlePinRequestSuccess, throwable -> view.onShowError(2131296674));

        subscriptions.add(subscription);
    }

    /**
     * Example: pin "4821" with type SHOW calls onShowPin("4821", SHOW). The same pin with
     * LOCKED_LVC calls onHideSuccess(LOCKED_LVC) and is never shown. An empty or null pin closes
     * with onHideSuccess for any type.
     */
    final void handlePinRequestSuccess(String pin) {
        if (StringUtil.isNullOrEmpty(pin)) {
            LogWrapper.d("Pin received from server was empty. Will wait for an SMS");
            view.onHideSuccess(type);
        } else if (type == PinRequestType.LOCKED_LVC) {
            view.onHideSuccess(type);
        } else {
            view.onShowPin(pin, type);
        }
    }

    private void showTitle() {
        // Switching on a null type throws a NullPointerException, so init must receive a non-null
        // PinRequestType; each of the four constants maps to its own title id.
        switch (type) {
            case SHOW:
                view.onShowTitle(2131296749);
                break;
            case UNLOCK:
                view.onShowTitle(2131296781);
                break;
            case LOCKED_PIN:
                view.onShowTitle(2131296454);
                break;
            case LOCKED_LVC:
                view.onShowTitle(2131296449);
                break;
        }
    }

    public void onCancelClicked() {
        view.onHideWithError();
        view.onUpdateProgress(false);
    }

    public void onResetPasswordClicked() {
        view.onShowResetPassword();
    }

    public interface ResetPinView extends PresenterView {

        void onShowTitle(int stringRes);

        void onShowPin(String pin, PinRequestType pinType);

        void onShowError(int messageRes);

        void onShowInputError(int messageRes);

        void onUpdateProgress(boolean inProgress);

        void onHideSuccess(PinRequestType type);

        void onHideWithError();

        void onShowResetPassword();

    }

}
