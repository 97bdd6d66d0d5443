/*
 * Binds the title_bar layout, whose root LinearLayout contains a required TextView with ID
 * title_text. bind looks up only that one child, and a missing one ends in a NullPointerException.
 * The container field is the root itself, so root and container always refer to the same view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import feature.stationBasedRental.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout container;

    private TitleBarBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
            @NonNull LinearLayout container) {
        this.root = root;
        this.titleText = titleText;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent-based layout params while
        // still returning the layout root for bind.
        View root = inflater.inflate(R.layout.title_bar, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // container is not searched for: it is the root view cast to LinearLayout, the same
            // object getRoot returns.
            LinearLayout container = (LinearLayout) rootView;
            return new TitleBarBinding((LinearLayout) rootView, titleText, container);
        }
        // Only title_text is ever assigned to id, so the message always names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
