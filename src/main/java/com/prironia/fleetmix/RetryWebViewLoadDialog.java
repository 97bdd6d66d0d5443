/*
 * Error dialog offering retry or cancel after a failed load. Both buttons and a cancel are
 * forwarded to the host activity, which must implement DialogInterface.OnClickListener or onAttach
 * throws ClassCastException.
 */
package com.prironia.fleetmix;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironia.R;
import com.prironia.fragment.dialog.MaterialDialogFragment;

public class RetryWebViewLoadDialog extends MaterialDialogFragment {

    private DialogInterface.OnClickListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (DialogInterface.OnClickListener) activity;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(R.string.setup_error_title);
        setPositiveButton(R.string.setup_error_retry, listener::onClick);
        setNegativeButton(R.string.alert_cancel, listener::onClick);
        return null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel is reported as BUTTON_NEGATIVE, so the host handles it exactly like the cancel
        // button.
        listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
