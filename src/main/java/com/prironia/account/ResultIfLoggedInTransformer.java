/*
 * Passes each item of an observable through only while the user is logged in. Every emitted result
 * triggers a new read of the login state from AccountController. The result is re-emitted if that
 * state is true, or replaced by a UserLoggedOutException error if it is false.
 */
package com.prironia.account;

import rx.Observable;

public class ResultIfLoggedInTransformer<T> implements Observable.Transformer<T, T> {

    private AccountController accountController;

    public ResultIfLoggedInTransformer(AccountController accountController) {
        this.accountController = accountController;
    }

    @Override
    public Observable<T> call(Observable<T> resultObservable) {
        return resultObservable.flatMap(this::obtainCurrentLoginState);
    }

    final Observable<T> obtainCurrentLoginState(T result) {
        // The check runs per item, so a logout between two items turns the second item into an
        // error.
        return accountController.loginStateFirstValueObservable().flatMap(loginState -> checkIfLoggedIn(result, loginState));
    }

    private Observable<T> checkIfLoggedIn(T result, Boolean loginState) {
        if (loginState) {
            return Observable.just(result);
        } else {
            return Observable.error(new UserLoggedOutException());
        }
    }

}
