/*
 * Base activity that has its CowPresenter injected in onCreate. It starts the presenter with
 * itself as the view in onStart and stops it in onStop. Each reported connection state is
 * forwarded to a DevCowIndicatorView.
 */
package com.prironia.activity;

import android.os.Bundle;

import com.prironia.cow.CowConnectionState;
import com.prironia.cow.lifecycle.activity.CowPresenter;
import com.prironia.utils.LogWrapper;

public abstract class CowBaseActivity extends BaseActivity implements CowPresenter.CowPresenterView {

    CowPresenter cowPresenter;

    private final DevCowIndicatorView devCowIndicatorView = new DevCowIndicatorView();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run after super.onCreate and before onStart, because onStart dereferences
        // cowPresenter.
        getActivityComponent().inject(this);
    }

    @Override
    protected void onStart() {
        LogWrapper.d("CowBaseActivity started");
        super.onStart();

        devCowIndicatorView.addCowIndicator(this);
        cowPresenter.onStart(this);
    }

    @Override
    protected void onStop() {
        LogWrapper.d("CowBaseActivity stopped");
        // The presenter stops before super.onStop, the reverse of onStart where it starts last.
        cowPresenter.onStop();
        super.onStop();
    }

    @Override
    public void updateCowConnection(CowConnectionState state) {
        devCowIndicatorView.updateState(state);
    }
}
