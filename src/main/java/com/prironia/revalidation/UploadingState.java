/*
 * Tracks the revalidation upload as one of four states and exposes that state only while a user is
 * signed in. The package methods push UPLOADING, SUCCEEDED or FAILED into a subject.
 * getUploadingState returns a stream that switchMaps over the account's logged-in values. While
 * signed in it follows the subject; after sign-out it emits only NONE and also resets the subject.
 */
package com.prironia.revalidation;

import android.support.annotation.NonNull;

import com.prironia.account.AccountController;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import static com.prironia.revalidation.UploadingState.State.FAILED;
import static com.prironia.revalidation.UploadingState.State.NONE;
import static com.prironia.revalidation.UploadingState.State.SUCCEEDED;
import static com.prironia.revalidation.UploadingState.State.UPLOADING;

public class UploadingState {

    private BehaviorSubject<State> uploadingStateSubject = BehaviorSubject.a(NONE);

    private Observable<State> loginAwareUploadingStateObservable;

    UploadingState(AccountController accountController) {
        // switchMap drops the previous inner stream on each login change, so only the latest login
        // value decides the output.
        loginAwareUploadingStateObservable = accountController.userLoggedInObservable()
                .switchMap(this::uploadingStateForLogin);
    }

    @NonNull
    Observable<State> uploadingStateForLogin(Boolean isUserSignedIn) {
        if (isUserSignedIn) {
            return uploadingStateSubject;
        }
        else {
            // Resetting the subject here means a later sign-in replays NONE rather than the
            // previous session's last state.
            uploadingStateSubject.onNext(NONE);
            return Observable.just(NONE);
        }
    }

    public Observable<State> getUploadingState() {
        return loginAwareUploadingStateObservable;
    }

    void notifyUploading() {
        uploadingStateSubject.onNext(UPLOADING);
    }

    void succeeded() {
        uploadingStateSubject.onNext(SUCCEEDED);
    }

    void failed() {
        uploadingStateSubject.onNext(FAILED);
    }

    public void clear() {
        uploadingStateSubject.onNext(NONE);
    }

    public enum State {
        NONE,
        UPLOADING,
        FAILED,
        SUCCEEDED
    }
}
