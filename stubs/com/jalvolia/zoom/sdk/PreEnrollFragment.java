// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the screen before the scan: once the camera may be
// used, its button starts the scan.
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public final class PreEnrollFragment extends Fragment {
    private Button start;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        start = new Button(getActivity());
        start.setText(android.R.string.ok);
        // the activity passes its permission state less one: below 0, the camera may be used
        start.setEnabled(getArguments().getInt("PERMISSIONS_STATUS") < 0);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ZoomBaseActivity) getActivity()).restartZoom();
            }
        });
        return start;
    }

    void startPreview() {
        if (start != null) {
            start.setEnabled(true);
        }
    }
}
