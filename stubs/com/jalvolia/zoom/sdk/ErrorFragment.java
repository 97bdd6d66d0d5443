// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the error screen: icon, header and message from its
// arguments, and a button that ends the session with the error.
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ErrorFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        for (String key : new String[]{"icon", "header", "error"}) {
            TextView text = new TextView(getActivity());
            text.setText(getArguments().getInt(key));
            ViewUtils.prepareTextView(text);
            root.addView(text);
        }
        Button done = new Button(getActivity());
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ZoomBaseActivity) getActivity()).finishWithErrorStatus();
            }
        });
        root.addView(done);
        return root;
    }
}
