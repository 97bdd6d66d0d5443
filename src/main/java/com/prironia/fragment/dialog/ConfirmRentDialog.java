/*
 * Confirms a rental for a vehicle stored in the argument bundle and offers a never-show-again
 * checkbox whose state is written to preferences on every toggle. The preference wrapper is
 * injected at the start of onCreateContentView; the listener is the host activity, held from
 * onAttach until onDetach. Yes dismisses and then passes the vehicle to the listener.
 */
package com.prironia.fragment.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.application.Application;
import com.prironia.model.Vehicle;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public class ConfirmRentDialog extends MaterialDialogFragment {

    public interface RentConfirmationListener {
        void onTelerentConfirmed(Vehicle vehicle);
    }

    /**
     * Package-private so the members injector can assign it; null until inject runs in
     * onCreateContentView.
     */
    SharedPreferenceWrapper prefs;

    private RentConfirmationListener listener = null;

    public static ConfirmRentDialog newInstance(Vehicle vehicle) {
        Bundle args = new Bundle(1);
        args.putParcelable("ARG_VEHICLE", vehicle);
        ConfirmRentDialog dialog = new ConfirmRentDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement the listener throws ClassCastException here.
        listener = (RentConfirmationListener) activity;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((Application) getActivity().getApplicationContext()).getApplicationComponent().inject(this);

        View view = inflater.inflate(R.layout.content_view_modal_custom, container, false);
        TextView messageView = (TextView) view.findViewById(R.id.message);
        CheckBox neverShowAgainCheckbox = (CheckBox) view.findViewById(R.id.neverShowAgainCheckbox);

        messageView.setText(R.string.dialog_confirm_rent_content);
        neverShowAgainCheckbox.setText(R.string.never_show_this_again);

        neverShowAgainCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking the box disables No and stores true under the key; unchecking re-enables No
            // and stores false, so the saved value follows the last toggle even if the dialog is
            // then dismissed.
            setButtonEnabled(DialogInterface.BUTTON_NEGATIVE, !isChecked);
            prefs.setBoolean("NEVER_ASK_AGAIN_TELERENT_CONFIRMATION", isChecked);
        });

        setPositiveButton(R.string.dialog_yes, (dialog, which) -> {
            dismiss();
            // The vehicle is read from the arguments, which stay on the fragment object after
            // dismiss.
            listener.onTelerentConfirmed(getArguments().getParcelable("ARG_VEHICLE"));
        });
        setDismissingNegativeButton(R.string.dialog_no);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the detached activity.
        listener = null;
    }
}
