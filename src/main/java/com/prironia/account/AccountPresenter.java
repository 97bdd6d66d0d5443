package com.prironia.account;

import android.support.v4.app.FragmentActivity;

import com.prironia.fragment.dialog.GeneralDialogFragment;

import rx.Observable;
import rx.subjects.PublishSubject;

public class AccountPresenter {

    private final FragmentActivity fragmentActivity;

    public AccountPresenter(FragmentActivity context) {
        fragmentActivity = context;
    }

    /**
     * displays an alert with the need to revalidate, and returns an observable that emits true when the
     * dialog is declined or dismissed, or errors with an
     * {@link AuthenticationModel.AuthenticationException.ErrorCase#PROFILE_OPENED} if the positive button was pressed
     * @return an observable that emits true, or an error if the positive button was pressed
     */
    public Observable<Boolean> onNotifyUserToRevalidate() {
        // A PublishSubject only delivers the dialog result to subscribers that are already
        // subscribed when a button is pressed.
        PublishSubject<Boolean> publishSubject = PublishSubject.create();

        GeneralDialogFragment licenceDialog = GeneralDialogFragment.newLicenceRevalidationDialog((tag, action) -> {

            // Both declining and dismissing count as "continue", so the caller proceeds without
            // revalidating.
            if (action == GeneralDialogFragment.ButtonAction.NEGATIVE || action == GeneralDialogFragment.ButtonAction.DISMISS) {
                publishSubject.onNext(true);
            } else if (action == GeneralDialogFragment.ButtonAction.POSITIVE) {
                // the positive button leads to the profile, which is reported as an error
                publishSubject.onError(new AuthenticationModel.AuthenticationException(AuthenticationModel.AuthenticationException.ErrorCase.PROFILE_OPENED));
            }

        });

        // The fixed tag keeps a second dialog from opening while one is already shown.
        licenceDialog.showIfNotShown(fragmentActivity.getSupportFragmentManager(), "TAG_LICENCE_REVALIDATION");

        return publishSubject;
    }


}
