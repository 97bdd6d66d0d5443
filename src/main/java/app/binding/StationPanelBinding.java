/*
 * Binds the station panel layout, a LinearLayout root holding an image, a ConstraintLayout, title
 * and subtitle texts, a divider, a ButtonWithLoading and a second image. inflate creates the tree
 * and hands it to bind. bind fetches the seven children by id and builds the binding only when
 * every one of them exists. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.panel.R;

import view.ButtonWithLoading;

public final class StationPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Typed as plain View, so any view class placed under station_divider satisfies this lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ButtonWithLoading loadingButton;

    @NonNull
    public final ImageView secondImage;

    private StationPanelBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView image,
            @NonNull ConstraintLayout layout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull View divider,
            @NonNull ButtonWithLoading loadingButton,
            @NonNull ImageView secondImage
    ) {
        this.root = root;
        this.image = image;
        this.layout = layout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.loadingButton = loadingButton;
        this.secondImage = secondImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static StationPanelBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the id being looked up when a break happens is still
        // available for the error message.
        int id;
        // Each lookup leaves the block with the id of the first missing view.
        missingId:
        {
            id = R.id.station_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.station_layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.station_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.station_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.station_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.station_loading_button;
            ButtonWithLoading loadingButton = ViewBindings.findChildViewById(rootView, id);
            if (loadingButton == null) {
                break missingId;
            }

            id = R.id.station_second_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            // The root cast happens only here, after all seven lookups. A root that is not a
            // LinearLayout therefore surfaces as a ClassCastException only when every child was
            // found; a missing child is always reported first.
            return new StationPanelBinding((LinearLayout) rootView, image, layout, titleText, subtitleText, divider, loadingButton, secondImage);
        }
        // Reached only by a break. The message carries the full resource name, so a missing
        // divider is reported by its id/station_divider entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StationPanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent is not passed to inflate, so the returned view is the layout root that
        // bind expects. parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.station_panel, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
