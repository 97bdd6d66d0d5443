/*
 * Binds the text_pair_layout layout, a ConstraintLayout root holding two texts, to typed fields.
 * inflate creates the tree and passes it to bind, and bind can also be used on an existing tree.
 * Lookups run in field order, and the first missing text stops the search with an exception that
 * names it.
 */
package app.ui.binding;

import feature.trips.prebooking.R;

public final class TextPairLayoutBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView text1;

    @androidx.annotation.NonNull
    public final android.widget.TextView text2;

    private TextPairLayoutBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull android.widget.TextView text1, @androidx.annotation.NonNull android.widget.TextView text2) {
        this.rootView = rootView;
        this.text1 = text1;
        this.text2 = text2;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TextPairLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent so it gets matching layout params, but is not
        // attached here.
        android.view.View root = inflater.inflate(R.layout.text_pair_layout, parent, false);
        // This path calls addView on parent, so parent must not be null when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TextPairLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Holds the id of the last lookup so the exception can name the view that was absent.
        int id;
        missingId: {
            id = R.id.layout_pair_first_text;
            android.widget.TextView text1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.layout_pair_second_text;
            android.widget.TextView text2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new TextPairLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, text1, text2);
        }
        // With layout_pair_first_text missing, the break comes before the second lookup, so only
        // the first id is reported even if both are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
