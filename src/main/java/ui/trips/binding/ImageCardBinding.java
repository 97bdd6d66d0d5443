/*
 * Binds the image card layout. bind looks up six required child views by ID under the root and
 * stores them in public final fields, and inflate builds the layout and then delegates to bind.
 * The lookups run in a fixed order and stop at the first view that is missing. The ID last
 * searched is reported in the exception, so no partly filled binding is ever returned. The root
 * must be a ConstraintLayout, or the constructor call's cast fails.
 */
package ui.trips.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trips.main.R;

public final class ImageCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView titleText;

    private ImageCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
                @NonNull TextView titleText, @NonNull ImageView image, @NonNull TextView labelText,
                @NonNull TextView detailText, @NonNull TextView footerText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.image = image;
        this.labelText = labelText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageCardBinding bind(@NonNull View view) {
        // id is set before each lookup, so after leaving the block it names the view that was not
        // found. For example, if icon and title are found but image is null, the message names the
        // image ID.
        int id;
        missingId:
        {
            id = R.id.card_icon;
            // findChildViewById is generic, so assigning its result to ImageView casts it, and a
            // child of another type with this ID throws ClassCastException.
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = R.id.title;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = R.id.image;
                    ImageView image = ViewBindings.findChildViewById(view, id);
                    if (image != null) {
                        id = R.id.label;
                        TextView labelText = ViewBindings.findChildViewById(view, id);
                        if (labelText != null) {
                            id = R.id.detail;
                            TextView detailText = ViewBindings.findChildViewById(view, id);
                            if (detailText != null) {
                                id = R.id.footer;
                                TextView footerText = ViewBindings.findChildViewById(view, id);
                                if (footerText != null) {
                                    return new ImageCardBinding((ConstraintLayout) view, icon,
                                            titleText, image, labelText,
                                            detailText, footerText);
                                }
                            }
                        }
                    }
                }
            }
            // This line is reached only when some lookup returned null; it jumps to the error path
            // below.
            break missingId;
        }
        // getResourceName turns the numeric ID into its package:type/name text for the message, so
        // the failing view can be identified.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // The view is inflated unattached so parent only supplies layout parameters; it is added
        // to parent only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.image_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
