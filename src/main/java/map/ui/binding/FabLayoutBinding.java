/*
 * View binding for the floating action button layout. bind finds the button, its icon image and
 * the extra actions container by ID beneath the ConstraintLayout root, and holds them in final
 * fields. The three lookups are nested, so each one runs only after the previous one succeeded.
 * inflate builds the layout, optionally attaches it, and binds it.
 */
package map.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import feature.map.ui.R;

public final class FabLayoutBinding implements ViewBinding {
    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ImageView fabIcon;

    @NonNull
    public final LinearLayout extraActions;

    @NonNull
    private final ConstraintLayout rootView;

    private FabLayoutBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull FloatingActionButton floatingActionButton,
            @NonNull ImageView imageView,
            @NonNull LinearLayout linearLayout
    ) {
        this.rootView = constraintLayout;
        this.fab = floatingActionButton;
        this.fabIcon = imageView;
        this.extraActions = linearLayout;
    }

    @NonNull
    public static FabLayoutBinding bind(@NonNull View view) {
        // Lookup order is fab, then fab_icon, then extra_actions. i tracks the current ID, so the
        // NullPointerException below reports the first one that could not be found.
        int i = R.id.fab;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, i);
        if (floatingActionButton != null) {
            i = R.id.fab_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.extra_actions;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    // Assumes the bound view is the layout's ConstraintLayout root; passing
                    // another view type throws ClassCastException.
                    return new FabLayoutBinding((ConstraintLayout) view, floatingActionButton, imageView, linearLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FabLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean z
    ) {
        // Inflating with attachToRoot false returns the layout root instead of the parent, which
        // is what bind needs. When z is true the root is added to viewGroup by hand, and a null
        // viewGroup then throws NullPointerException.
        View inflate = layoutInflater.inflate(
                R.layout.fab_layout,
                viewGroup,
                false
        );
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
