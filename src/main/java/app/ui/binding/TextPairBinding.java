/*
 * Binds the text_pair layout, a LinearLayout root with a title and a subtitle text, to typed
 * fields. inflate builds the tree and calls bind. bind finds both texts and throws, naming the
 * missing id, if either cannot be found.
 */
package app.ui.binding;

import feature.trips.prebooking.R;

public final class TextPairBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView title;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitle;

    private TextPairBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView, @androidx.annotation.NonNull android.widget.TextView title, @androidx.annotation.NonNull android.widget.TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TextPairBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent but not attached, so the root gets the parent's layout
        // params; attaching is done below only on request.
        android.view.View root = inflater.inflate(R.layout.text_pair, parent, false);
        // A non-null parent is needed whenever this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TextPairBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Records the id being looked up so a failed lookup can be named.
        int id;
        missingId: {
            id = R.id.pair_title;
            android.widget.TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.pair_subtitle;
            android.widget.TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws.
            return new TextPairBinding((android.widget.LinearLayout) rootView, title, subtitle);
        }
        // If only pair_subtitle is missing, the title lookup has passed and id is pair_subtitle
        // here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
