package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.resources.R;

/**
 * Binding class for a FrameLayout containing a TextView
 */
public final class FrameTextBinding implements ViewBinding {
    /** The FrameLayout in which the TextView resides */
    @NonNull private final FrameLayout root;
    /** The TextView containing the text */
    @NonNull public final TextView text;

    /** Constructor for a FrameTextBinding object */
    private FrameTextBinding(@NonNull FrameLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    /** Get the root view */
    @Override
    @NonNull public FrameLayout getRoot() {
        return root;
    }

    /** Bind a FrameTextBinding object from a root view */
    @NonNull public static FrameTextBinding bind(@NonNull View rootView) {
        int id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            // The thrown message names the ID of the required TextView so a layout mismatch is
            // easy to trace.
            String missingId = rootView.getResources().getResourceName(R.id.text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Cast without a check: the layout root must be a FrameLayout.
        return new FrameTextBinding((FrameLayout)rootView, text);
    }

    /** Inflate a FrameTextBinding object from a LayoutInflater */
    @NonNull public static FrameTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with false so the FrameLayout root is returned for binding; attaching is done
        // explicitly below.
        View root = inflater.inflate(R.layout.frame_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
