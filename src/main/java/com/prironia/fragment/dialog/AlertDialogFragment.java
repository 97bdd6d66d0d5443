/*
 * Shows a title and body taken from the argument bundle, so they survive re-creation, with a
 * single OK button.
 */
package com.prironia.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;

public class AlertDialogFragment extends MaterialDialogFragment {

    public static AlertDialogFragment newInstance(String title, String body) {
        AlertDialogFragment fragment = new AlertDialogFragment();

        Bundle args = new Bundle();
        args.putString("ARG_TITLE", title);
        args.putString("ARG_BODY", body);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected TextView onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();

        setTitle(arguments.getString("ARG_TITLE"));

        TextView view = (TextView) inflater.inflate(R.layout.content_view_modal, container, false);
        view.setText(arguments.getString("ARG_BODY"));

        // No listener is passed, so pressing OK reports nothing to any caller.
        setPositiveButton(android.R.string.ok, null);

        return view;
    }
}
