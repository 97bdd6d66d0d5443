// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the screen of a user locked out until the time shown.
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public final class UserLockoutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button dismiss = new Button(getActivity());
        dismiss.setText(DateFormat.getTimeFormat(getActivity()).format(getArguments().getLong("lockout_end_time")));
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ZoomBaseActivity) getActivity()).onLockoutDismissed(true);
            }
        });
        return dismiss;
    }
}
