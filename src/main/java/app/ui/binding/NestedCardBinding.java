/*
 * Binds the nested_card layout, whose ConstraintLayout root holds an image and a text, to typed
 * fields. Unlike the other lookups, the container field is not searched for: it is the root view
 * itself. inflate builds the tree and calls bind, which finds the image and the text and throws if
 * either is absent.
 */
package app.ui.binding;

import feature.trips.prebooking.R;

public final class NestedCardBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView image;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @androidx.annotation.NonNull
    public final android.widget.TextView text;

    private NestedCardBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull android.widget.ImageView image, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout container, @androidx.annotation.NonNull android.widget.TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.container = container;
        this.text = text;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static NestedCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params fitting that
        // parent; the explicit addView below attaches it when asked.
        android.view.View root = inflater.inflate(R.layout.nested_card, parent, false);
        // parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static NestedCardBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Keeps the id of the current lookup so a failure can name it.
        int id;
        missingId: {
            id = R.id.card_image;
            android.widget.ImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root layout doubles as the container view.
            androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            // container comes from the root without any lookup and cannot fail, so only card_image
            // and card_text can lead to the exception.
            id = R.id.card_text;
            android.widget.TextView text = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // rootView is passed twice, so getRoot() and container return the same object.
            return new NestedCardBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, image, container, text);
        }
        // For example, with card_image present but card_text missing, id is card_text here and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
