/*
 * Wraps the inflated date picker panel layout, whose root is a LinearLayout, in an object that
 * exposes each required child view as a final field. inflate builds the view tree from the layout
 * and hands it to bind. bind looks up every child by id and either constructs the binding or
 * throws a NullPointerException naming the first id it could not find. Instances only hold view
 * references, so callers read the fields after bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.panel.R;

import map.panel.ui.altaVan.ui.datePicker.DateEditText;

public final class DatePickerPanelBinding implements ViewBinding {
    /**
     * This is the same object as container, because bind passes the cast root view for both, so
     * getRoot and container return one LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final DateEditText startDate;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final DateEditText endDate;

    private DatePickerPanelBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView image,
            @NonNull RecyclerView list,
            @NonNull LinearLayout container,
            @NonNull DateEditText startDate,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull Button actionButton,
            @NonNull FrameLayout frame,
            @NonNull ConstraintLayout layout,
            @NonNull DateEditText endDate
    ) {
        this.root = root;
        this.image = image;
        this.list = list;
        this.container = container;
        this.startDate = startDate;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.frame = frame;
        this.layout = layout;
        this.endDate = endDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DatePickerPanelBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last value survives the break and can be
        // reported after the block.
        int id;
        // Each lookup leaves the block with the id of the first missing view.
        missingId:
        {
            id = R.id.date_picker_image;
            // findChildViewById searches the views under rootView, not rootView itself. It returns
            // null when nothing matches, and that null is what triggers the break.
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.date_picker_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The cast comes after the image and list checks, so a layout missing either of those
            // reports its id first. A root that is not a LinearLayout fails here with a
            // ClassCastException instead of the missing-id exception.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.start_date;
            DateEditText startDate = ViewBindings.findChildViewById(rootView, id);
            if (startDate == null) {
                break missingId;
            }

            id = R.id.date_picker_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.date_picker_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.date_picker_action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.date_picker_frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.date_picker_layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.end_date;
            DateEditText endDate = ViewBindings.findChildViewById(rootView, id);
            if (endDate == null) {
                break missingId;
            }

            // root is passed twice, filling both the private root and the public container field.
            return new DatePickerPanelBinding(root, image, list, root, startDate, titleText, subtitleText, actionButton, frame, layout, endDate);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, so a missing end_date gives a message ending in id/end_date.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DatePickerPanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent is never passed to inflate. parent only supplies layout parameters, and
        // attaching is done by hand below, so bind always receives the layout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.date_picker_panel, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
