/*
 * Binds the wide image card layout with the same six required children and the same
 * fail-on-first-missing lookup as the regular card. bind fills public final fields, and inflate
 * builds the layout and delegates to bind. The footer is found under the wide_footer ID but is
 * exposed through a field named footerText, so code written against either card reads the same
 * field name. The ID last searched is what the exception reports.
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

public final class ImageCardWideBinding implements ViewBinding {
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

    private ImageCardWideBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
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
    public static ImageCardWideBinding bind(@NonNull View view) {
        // id tracks the view being searched. If, say, the first five lookups succeed and the
        // wide_footer lookup returns null, the exception message names wide_footer.
        int id;
        missingId:
        {
            id = R.id.card_icon;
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
                                // This card uses the wide_footer ID, not footer, so the wide
                                // layout must define a child with that ID or bind throws.
                                id = R.id.wide_footer;
                                TextView footerText = ViewBindings.findChildViewById(view, id);
                                if (footerText != null) {
                                    return new ImageCardWideBinding((ConstraintLayout) view, icon,
                                            titleText, image, labelText,
                                            detailText, footerText);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a null lookup; control passes to the exception below instead of
            // returning.
            break missingId;
        }
        // The numeric ID is turned into its resource name so the error says which required child
        // is absent from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ImageCardWideBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // The view is inflated with attach set to false and is added to parent only on request; a
        // null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.image_card_wide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
