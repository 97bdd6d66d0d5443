/*
 * Image view that reflects outage state from a presenter and, when the data allows, pops up a
 * dialog with the outage message. Fields are filled by injection in init. onStart attaches the
 * view to the presenter and onStop detaches it, and a click on the view is forwarded to the
 * presenter.
 */
package com.prironia.map.outage;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.prironia.c.a.ViewInjector;
import com.prironia.e.Injectable;
import com.prironia.e.LifecycleObserver;
import com.prironia.model.OutageMessage;
import com.prironia.storage.SharedPreferenceWrapper;

public class OutageMessageView extends AppCompatImageView implements Injectable, OutageMessagePresenter.OutageView {

    OutageMessagePresenter outageMessagePresenter;

    LifecycleObserver lifecycleViewObserver;

    SharedPreferenceWrapper sharedPreferenceWrapper;

    /**
     * At most one dialog is kept here: a new one replaces the old after dismissing it, and
     * hideOutage closes it.
     */
    private AlertDialog outageDialog;

    public OutageMessageView(Context context) {
        this(context, null);
    }

    public OutageMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OutageMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (!isInEditMode()) {
            ViewInjector.get(this).inject(this);
            lifecycleViewObserver.register(this);
        }
        setOnClickListener(view -> outageMessagePresenter.onOutageClicked());
    }

    @Override
    public void onStart() {
        outageMessagePresenter.attach(this);
    }

    @Override
    public void onStop() {
        outageMessagePresenter.detach();
    }

    @Override
    public void hideOutage() {
        setVisibility(GONE);

        if (outageDialog != null && outageDialog.isShowing()) {
            outageDialog.dismiss();
        }
    }

    @Override
    public void showOutage(OutageMessagePresenter.OutageData outageData) {
        setVisibility(VISIBLE);

        // The outage data decides, using the shared preferences wrapper, whether the dialog is
        // due; otherwise only the icon becomes visible.
        if (outageData.shouldShow(sharedPreferenceWrapper)) {
            OutageMessage outageMessage = outageData.getOutageMessage();
            // The message id is stored under LAST_OUTAGE_MESSAGE before the dialog opens.
            sharedPreferenceWrapper.putString("LAST_OUTAGE_MESSAGE", outageMessage.id);

            if (outageDialog != null && outageDialog.isShowing()) {
                outageDialog.dismiss();
            }

            outageDialog = OutageDialogFactory.create(getContext(), outageMessage);
            outageDialog.show();
        }
    }
}
