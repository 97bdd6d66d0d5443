/*
 * Binds the station_based_info layout, whose ConstraintLayout root contains a title, a
 * FlexboxLayout, an inner ConstraintLayout, three text labels and an icon. inflate creates the
 * view tree and hands its root to bind. bind resolves the seven required children in a fixed order
 * and returns a binding holding all of them, or throws a NullPointerException naming the first ID
 * it could not find. All fields are final, so a binding never changes which views it points to.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import feature.stationBasedRental.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StationBasedInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final FlexboxLayout flexbox;

    /**
     * A second ConstraintLayout found by ID, separate from root, which getRoot returns.
     */
    @NonNull
    public final ConstraintLayout infoContainer;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final ImageView icon;

    /**
     * Private; bind is the only caller and never passes null.
     */
    private StationBasedInfoBinding(@NonNull ConstraintLayout root, @NonNull TextView title,
            @NonNull FlexboxLayout flexbox, @NonNull ConstraintLayout infoContainer,
            @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
            @NonNull ImageView icon) {
        this.root = root;
        this.title = title;
        this.flexbox = flexbox;
        this.infoContainer = infoContainer;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StationBasedInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root, while parent still shapes
        // its layout params.
        View root = inflater.inflate(R.layout.station_based_info, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StationBasedInfoBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out to the error below.
        int id;
        // The lookup order (title, flexbox, info_container, label_one, label_two, label_three,
        // icon) decides which ID is reported. If label_two and icon are both absent, the error
        // names label_two.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.flexbox;
            FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
            if (flexbox == null) {
                break missingId;
            }

            id = R.id.info_container;
            ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.label_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.icon;
            // The found view must be an ImageView or a subclass, or the assignment's cast throws.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top view is a ConstraintLayout.
            return new StationBasedInfoBinding((ConstraintLayout) rootView, title, flexbox,
                    infoContainer, labelOne, labelTwo, labelThree, icon);
        }
        // Only the first failed ID ends up in the message; other missing views go unreported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
