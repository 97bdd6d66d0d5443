package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import common.resources.R;

/** Binding class to include a progress_card layout */
public final class ProgressCardBinding implements ViewBinding {
    /** Root view */
    @NonNull private final FrameLayout root;
    /** Icon view of the composite view */
    @NonNull public final ImageView icon;
    /** Title label of the composite view */
    @NonNull public final TextView title;
    /** Subtitle label of the composite view */
    @NonNull public final TextView subtitle;
    /** Progress indicator of the composite view */
    @NonNull public final CircularProgressIndicator progress;

    /**
     * Constructor
     *
     * @param root The root view.
     * @param icon The icon view of the composite view.
     * @param title The title label of the composite view.
     * @param subtitle The subtitle label of the composite view.
     * @param progress The progress indicator of the composite view.
     */
    private ProgressCardBinding(@NonNull FrameLayout root, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull CircularProgressIndicator progress) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
    }

    /**
     * Get the root view
     *
     * @return The root view.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Bind the given view to a ProgressCardBinding instance
     *
     * @param rootView The root view.
     * @return The ProgressCardBinding instance.
     */
    @NonNull
    public static ProgressCardBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID in id, so when a lookup returns null the error below
        // names exactly the first missing child; later children are not searched.
        int id = R.id.progress_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.progress_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.progress_subtitle;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = R.id.progress_indicator;
                    CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
                    if (progress != null) {
                        // The root is cast without a check; a layout whose top-level view is not a
                        // FrameLayout fails here with ClassCastException, not the missing-view
                        // error.
                        return new ProgressCardBinding((FrameLayout) rootView, icon, title, subtitle, progress);
                    }
                }
            }
        }
        // Reached only when a child is missing; id still holds the ID of the first lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate the layout and bind it to a ProgressCardBinding instance
     *
     * @param inflater The layout inflater.
     * @param container The container view.
     * @param attachToParent Whether to attach to the parent.
     * @return The ProgressCardBinding instance.
     */
    @NonNull
    public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        int layoutResId = R.layout.progress_card;
        // Inflates with attachToParent false so the root view itself is returned; inflating with
        // true would return the container instead and the bind below would search the wrong view.
        View root = inflater.inflate(layoutResId, container, false);
        // A true flag with a null container throws NullPointerException on addView.
        if (attachToParent) {
            container.addView(root);
        }
        // Binding runs after the optional attach, so a missing child throws with the view already
        // added to the container.
        return bind(root);
    }
}
