/*
 * Asks whether to cancel the reservation of a vehicle stored in the argument bundle. Yes hands
 * that vehicle to the host activity and dismisses; No uses the base class's dismissing button.
 * onAttach checks the activity's type up front so the cast in the click handler can rely on it.
 */
package com.prironia.fragment.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.model.Vehicle;

public class CancelReservationWarningDialogFragment extends MaterialDialogFragment {

    public interface ConfirmCancelReservationListener {
        void onConfirmCancelReservation(Vehicle vehicle);
    }

    public static CancelReservationWarningDialogFragment newInstance(Vehicle vehicle) {
        CancelReservationWarningDialogFragment fragment = new CancelReservationWarningDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable("ARG_VEHICLE", vehicle);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Checking at attach makes a wrong host fail as soon as the dialog is shown, not only when
        // Yes is pressed.
        if (!(activity instanceof ConfirmCancelReservationListener)) {
            throw new ClassCastException("Activity must implement " + ConfirmCancelReservationListener.class.getSimpleName());
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.content_view_modal, container, false);
        view.setText(R.string.dialog_cancel_reservation_content);

        setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After detaching, getActivity returns null, so a late click is ignored instead of
                // failing on the cast.
                if (isAdded()) {
                    Vehicle vehicle = getArguments().getParcelable("ARG_VEHICLE");
                    ((ConfirmCancelReservationListener) getActivity()).onConfirmCancelReservation(vehicle);
                    dismiss();
                }
            }
        });
        setDismissingNegativeButton(R.string.dialog_no);
        return view;
    }
}
