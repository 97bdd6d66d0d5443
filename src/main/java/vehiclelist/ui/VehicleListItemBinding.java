/*
 * Binds the vehicle_list_item layout, keeping its LinearLayout root, the inner container and the
 * message TextView. inflate creates the layout, and bind resolves both child views or fails with
 * the resource name of the missing one.
 */
package vehiclelist.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.vehiclelist.R;

public final class VehicleListItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView messageText;

    private VehicleListItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout container,
            @NonNull TextView messageText
    ) {
        this.rootView = rootView;
        this.container = container;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VehicleListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the ID that was missing, so the error
        // message after the block can name it.
        missingId:
        {
            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, separate from the container child found
            // above; any other root type throws ClassCastException here.
            return new VehicleListItemBinding((LinearLayout) rootView, container, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VehicleListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent only supplies layout parameters; a true attachToParent
        // adds the view afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.vehicle_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
