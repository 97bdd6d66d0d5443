package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.resources.R;

/**
 * Binding class for the icon and text views
 */
public final class IconTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root; // root view

    @NonNull
    public final ImageView icon; // icon view

    @NonNull
    public final TextView label; // text view

    /**
     * Constructor
     *
     * @param root  The root view
     * @param icon  The ImageView for the icon
     * @param label The TextView for the label
     */
    private IconTextBinding(@NonNull LinearLayout root, @NonNull ImageView icon, @NonNull TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Bind the given root view to the IconTextBinding
     *
     * @param rootView The root view
     * @return The IconTextBinding
     */
    @NonNull
    public static IconTextBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the thrown message names the first child that was
        // not found.
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                // Cast without a check: the layout root must be a LinearLayout, or this throws
                // ClassCastException.
                return new IconTextBinding((LinearLayout) rootView, icon, label);
            }
        }
        // Only reached when a lookup returned null; id holds that lookup's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate the IconTextBinding with the given LayoutInflater
     *
     * @param inflater The LayoutInflater
     * @return The IconTextBinding
     */
    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent and false keeps the view detached; the caller adds it later.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the IconTextBinding with the given LayoutInflater and parent
     *
     * @param inflater      The LayoutInflater
     * @param parent        The parent view
     * @param attachToParent Whether to attach to the parent
     * @return The IconTextBinding
     */
    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with false so the returned view is the layout root, which bind needs; attaching
        // is done explicitly.
        View root = inflater.inflate(R.layout.icon_text, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
