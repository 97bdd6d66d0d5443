/*
 * Binds the prebooking_total_price layout to typed fields: a ConstraintLayout root holding six
 * texts and one image. inflate builds the tree and calls bind. bind checks the ids in a fixed
 * order: three texts, the image, then three more texts. The constructor takes its arguments in
 * that same order. A binding exists only once all seven views are found, and the first absent one
 * is reported.
 */
package app.ui.binding;

import feature.trips.prebooking.R;

public final class TripDetailsBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView text1;

    @androidx.annotation.NonNull
    public final android.widget.TextView text2;

    @androidx.annotation.NonNull
    public final android.widget.TextView text3;

    @androidx.annotation.NonNull
    public final android.widget.ImageView image;

    @androidx.annotation.NonNull
    public final android.widget.TextView text4;

    @androidx.annotation.NonNull
    public final android.widget.TextView text5;

    @androidx.annotation.NonNull
    public final android.widget.TextView text6;

    private TripDetailsBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull android.widget.TextView text1, @androidx.annotation.NonNull android.widget.TextView text2, @androidx.annotation.NonNull android.widget.TextView text3, @androidx.annotation.NonNull android.widget.ImageView image, @androidx.annotation.NonNull android.widget.TextView text4, @androidx.annotation.NonNull android.widget.TextView text5, @androidx.annotation.NonNull android.widget.TextView text6) {
        this.rootView = rootView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.image = image;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TripDetailsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // This binding inflates prebooking_total_price, not a layout named after the class; the
        // parent is given only so the root gets its layout params, and it is not attached here.
        android.view.View root = inflater.inflate(R.layout.prebooking_total_price, parent, false);
        // addView is called on parent, so parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TripDetailsBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Updated before each of the seven lookups, so after a break it holds the id of the first
        // view not found.
        int id;
        missingId: {
            id = R.id.trip_first_text;
            android.widget.TextView text1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.trip_second_text;
            android.widget.TextView text2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.trip_third_text;
            android.widget.TextView text3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            // The single image is looked up fourth, between the third and fourth texts; the
            // constructor arguments follow this order, so any reordering must change both places.
            id = R.id.trip_image;
            android.widget.ImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.trip_fourth_text;
            android.widget.TextView text4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.trip_fifth_text;
            android.widget.TextView text5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text5 == null) {
                break missingId;
            }

            // This is the last lookup; once it passes, all seven required views are present.
            id = R.id.trip_sixth_text;
            android.widget.TextView text6 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text6 == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root throws
            // ClassCastException.
            return new TripDetailsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, text1, text2, text3, image, text4, text5, text6);
        }
        // For example, if trip_image is missing, the three earlier text lookups have passed and id
        // is trip_image, so the message names that view and not trip_fourth_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
