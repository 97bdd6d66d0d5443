/*
 * Shows one error message with an OK button. Each of the two factories puts at most one message
 * string into the arguments: the first takes it from the error code's string resource, the second
 * maps a failed-end return code to a fixed resource text. onCreateContentView shows that string,
 * or a generic unknown-error text when the arguments hold none.
 */
package com.prironia.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.q;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.android.alvarix.usage.SyveFenFailedReturnCode;
import com.prironia.model.TelerentError;

import java.util.Locale;

public class ErrorDialogFragment extends MaterialDialogFragment {

    public static ErrorDialogFragment newInstance(Context context, TelerentError telerentError) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle();

        // A null error or a null error code leaves ARG_MESSAGE unset, so the generic unknown-error
        // text is shown.
        if (telerentError != null) {
            TelerentError.TelerentErrorCode telerentErrorCode = telerentError.getErrorCode();

            if (telerentErrorCode != null) {
                args.putString("ARG_MESSAGE", context.getString(telerentErrorCode.resId));
            }
        }

        fragment.setArguments(args);
        return fragment;
    }

    public static q newInstance(Context context, SyveFenFailedReturnCode rentEndFailedCode) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle();

        String errorMessageText;
        // rentEndFailedCode must not be null; a switch on a null enum throws NullPointerException.
        switch (rentEndFailedCode) {
            case VEHICLE_FAILURE:
                errorMessageText = context.getString(R.string.error_handover_required_vehicle_failure);
                break;
            case VEHICLE_NOT_READY:
                errorMessageText = context.getString(R.string.error_handover_required_vehicle_not_ready);
                break;
            case CRITERIA_NOT_MET:
                errorMessageText = context.getString(R.string.error_handover_required_criteria_not_met);
                break;
            case OUT_OF_BUSINESS_AREA:
                errorMessageText = context.getString(R.string.error_out_of_business_area);
                break;
            case KEY_MUST_BE_TAKEN:
                errorMessageText = context.getString(R.string.error_handover_not_allowed);
                break;
            default:
                // Codes with no case get an unlocalized English text that names the code;
                // Locale.ENGLISH keeps the formatting independent of the device locale.
                errorMessageText = String.format(Locale.ENGLISH, "Missing rentEndFailed code %s", rentEndFailedCode);
                break;
        }

        args.putString("ARG_MESSAGE", errorMessageText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Example: arguments from a null telerentError have no ARG_MESSAGE, so
        // R.string.error_unknown is displayed.
        String text = getArguments().getString("ARG_MESSAGE") == null ? getString(R.string.error_unknown): getArguments().getString("ARG_MESSAGE");
        TextView view = (TextView) inflater.inflate(R.layout.content_view_modal, container, false);
        view.setText(text);
        // The neutral button is the only button, and it just dismisses; nothing is reported to a
        // caller.
        setNeutralButton(android.R.string.ok, (dialog, which) -> dismiss());
        return view;
    }
}
