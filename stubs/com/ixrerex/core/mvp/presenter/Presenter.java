// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the base of its presenters: a view is attached (created), the
// presenter is activated (started) and deactivated (stopped), and the view is detached.
package com.ixrerex.core.mvp.presenter;

import android.os.Bundle;

public abstract class Presenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
        onCreate();
    }

    public void activate() {
        onStart();
    }

    public void deactivate() {
        onStop();
    }

    public void detachView() {
        view = null;
    }

    protected V getView() {
        return view;
    }

    protected abstract void onCreate();

    protected abstract void onStart();

    protected abstract void onStop();

    protected void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
