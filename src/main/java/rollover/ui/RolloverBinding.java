/*
 * Holds typed references to the five child views of the rollover layout under a ConstraintLayout
 * root. Callers either inflate the layout through an inflate method or pass an already inflated
 * view to bind. Both paths end in bind, which looks up each child by ID and fails fast on the
 * first ID it cannot find. All fields are final and set once in the private constructor, so a
 * binding exists only when every view was found.
 */
package rollover.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.reservations.rollover.R;

import view.ButtonWithLoading;

public final class RolloverBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the given root to this type, so the
     * layout's top-level element must be a ConstraintLayout or bind throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final ButtonWithLoading loadingButton;

    @NonNull
    public final Button button;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView secondaryText;

    private RolloverBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView primaryText,
                            @NonNull ButtonWithLoading loadingButton, @NonNull Button button, @NonNull AppCompatImageView imageView,
                            @NonNull AppCompatTextView secondaryText) {
        this.root = root;
        this.primaryText = primaryText;
        this.loadingButton = loadingButton;
        this.button = button;
        this.imageView = imageView;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RolloverBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RolloverBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The parent is passed only so the root's
        // layout params come from it, and attaching happens below with addView when requested.
        View root = inflater.inflate(R.layout.rollover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RolloverBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error path below, with
        // id still holding the missing ID. Only a complete set of views reaches the return.
        missingId:
        {
            id = R.id.primary_text;
            AppCompatTextView primaryText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.loading_button;
            ButtonWithLoading loadingButton = (ButtonWithLoading)ViewBindings.findChildViewById(rootView, id);
            if (loadingButton == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = (Button)ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.image_view;
            AppCompatImageView imageView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            AppCompatTextView secondaryText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            return new RolloverBinding((ConstraintLayout)rootView, primaryText, loadingButton, button, imageView, secondaryText);
        }
        // Turns the numeric ID into its resource name, so the message names the view instead of
        // showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
