/*
 * Binds the image_three_text layout, one image and three texts under a ConstraintLayout root, to
 * typed fields. inflate creates the view tree and always ends in bind, and bind can also be called
 * on an existing tree. bind looks up the image first and then the three texts in order. It stops
 * at the first missing view and throws, so no partial binding is ever built.
 */
package app.ui.binding;

import feature.trips.prebooking.R;

public final class ImageThreeTextBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView image;

    @androidx.annotation.NonNull
    public final android.widget.TextView text1;

    @androidx.annotation.NonNull
    public final android.widget.TextView text2;

    @androidx.annotation.NonNull
    public final android.widget.TextView text3;

    private ImageThreeTextBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull android.widget.ImageView image, @androidx.annotation.NonNull android.widget.TextView text1, @androidx.annotation.NonNull android.widget.TextView text2, @androidx.annotation.NonNull android.widget.TextView text3) {
        this.rootView = rootView;
        this.image = image;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ImageThreeTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it; attachToParent
        // false here keeps the inflater from adding the view twice.
        android.view.View root = inflater.inflate(R.layout.image_three_text, parent, false);
        // The caller must supply a non-null parent whenever this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ImageThreeTextBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Set just before each lookup so that the exception below can report which id failed.
        int id;
        missingId: {
            id = R.id.info_image;
            android.widget.ImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.info_first_text;
            android.widget.TextView text1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.info_second_text;
            android.widget.TextView text2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.info_third_text;
            android.widget.TextView text3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ImageThreeTextBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, image, text1, text2, text3);
        }
        // If info_second_text is missing, the image lookup has already passed and id equals
        // info_second_text, which becomes the name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
