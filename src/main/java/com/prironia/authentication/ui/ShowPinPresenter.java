/*
 * Shows a PIN to the user. onStart binds a ShowPinView; init stores the PIN and PinRequestType,
 * sets title and message, displays the PIN and asks AccountNotificationsProvider to refresh.
 * onOkClicked later hands the same stored PIN back through finishWithPin. onStart must come first,
 * since view is null until then.
 */
package com.prironia.authentication.ui;

import com.prironia.framework.PresenterView;
import com.prironia.provider.AccountNotificationsProvider;

import rx.subscriptions.CompositeSubscription;

public class ShowPinPresenter {

    private final AccountNotificationsProvider accountNotificationsProvider;

    private CompositeSubscription subscriptions;
    private ShowPinView view;
    private String pin;
    private PinRequestType type;

    public ShowPinPresenter(AccountNotificationsProvider accountNotificationsProvider) {
        this.accountNotificationsProvider = accountNotificationsProvider;
    }

    public void onStart(PresenterView view) {
        if (view instanceof ShowPinView) {
            this.view = (ShowPinView) view;
        } else {
            throw new IllegalArgumentException("This presenter can only handle ShowPinView");
        }
        subscriptions = new CompositeSubscription();
    }

    public void onStop() {
        subscriptions.unsubscribe();
    }

    public void init(String pin, PinRequestType type) {
        this.pin = pin;
        this.type = type;
        showStrings();
        view.showPin(pin);

        accountNotificationsProvider.refresh();
    }

    private void showStrings() {
        // SHOW gets its own title while UNLOCK, LOCKED_PIN and LOCKED_LVC share one. All four use
        // the same message id, and a null type throws a NullPointerException here.
        switch (type) {
            case SHOW:
                view.showTitle(2131296671);
                view.showMessage(2131296672);
                break;
            case UNLOCK:
            case LOCKED_PIN:
            case LOCKED_LVC:
                view.showTitle(2131296673);
                view.showMessage(2131296672);
                break;

        }
    }

    public void onOkClicked() {
        view.finishWithPin(pin);
    }

    public interface ShowPinView extends PresenterView {

        void showTitle(int messageRes);

        void showPin(String pin);

        void showMessage(int messageRes);

        void finishWithPin(String pin);
    }

}
