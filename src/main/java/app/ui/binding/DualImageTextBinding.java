/*
 * Wraps the dual_image_text layout, two image and text pairs under a FrameLayout root, so callers
 * reach its views through typed fields instead of repeated lookups. A binding comes from inflate,
 * which builds a new view tree and hands it to bind, or from bind called directly on a tree that
 * already exists. bind finds every child before the private constructor runs, so a binding never
 * holds a null view.
 */
package app.ui.binding;

import feature.trips.prebooking.R;

public final class DualImageTextBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView image1;

    @androidx.annotation.NonNull
    public final android.widget.TextView text1;

    @androidx.annotation.NonNull
    public final android.widget.ImageView image2;

    @androidx.annotation.NonNull
    public final android.widget.TextView text2;

    private DualImageTextBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView, @androidx.annotation.NonNull android.widget.ImageView image1, @androidx.annotation.NonNull android.widget.TextView text1, @androidx.annotation.NonNull android.widget.ImageView image2, @androidx.annotation.NonNull android.widget.TextView text2) {
        this.rootView = rootView;
        this.image1 = image1;
        this.text1 = text1;
        this.image2 = image2;
        this.text2 = text2;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DualImageTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToParent false lets the inflater build the root's layout
        // params from the parent without attaching it; the addView below does the attaching.
        android.view.View root = inflater.inflate(R.layout.dual_image_text, parent, false);
        // When attachToParent is true, parent must be non-null, or addView fails on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DualImageTextBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first view that
        // was not found.
        int id;
        missingId: {
            id = R.id.dual_first_image;
            android.widget.ImageView image1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.dual_first_text;
            android.widget.TextView text1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.dual_second_image;
            android.widget.ImageView image2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.dual_second_text;
            android.widget.TextView text2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            // All four lookups succeeded; the root must itself be a FrameLayout, or this cast
            // throws ClassCastException.
            return new DualImageTextBinding((android.widget.FrameLayout) rootView, image1, text1, image2, text2);
        }
        // Reached only through a break: if dual_second_image is absent, id still holds that id and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
