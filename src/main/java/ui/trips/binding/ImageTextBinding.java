/*
 * Binds the trips image-and-text row: one icon and four text lines. bind looks these up by ID in a
 * fixed order and stores them in public final fields. inflate builds the trips_image_text layout
 * and passes its root to bind. A missing child stops binding at once, with an exception naming
 * that child's ID.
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

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * The constructor is private, so instances come only from bind, which guarantees every field
     * is non-null.
     */
    private ImageTextBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
                @NonNull TextView titleText, @NonNull TextView subtitleText,
                @NonNull TextView valueText, @NonNull TextView captionText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View view) {
        // id holds the ID currently being searched. If the second_line lookup returns null, for
        // example, the exception reports second_line.
        int id;
        missingId:
        {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                // The text views are found under line-numbered IDs but exposed as titleText,
                // subtitleText, valueText and captionText, mapped first to fourth in that order.
                id = R.id.first_line;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = R.id.second_line;
                    TextView subtitleText = ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        id = R.id.third_line;
                        TextView valueText = ViewBindings.findChildViewById(view, id);
                        if (valueText != null) {
                            id = R.id.fourth_line;
                            TextView captionText = ViewBindings.findChildViewById(view, id);
                            if (captionText != null) {
                                return new ImageTextBinding((ConstraintLayout) view, icon, titleText,
                                        subtitleText,
                                        valueText, captionText);
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; it skips to the error path.
            break missingId;
        }
        // The resource name, not the raw integer, goes into the message so the missing child is
        // readable.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // Inflated unattached so parent still supplies layout parameters; addView runs only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.trips_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
