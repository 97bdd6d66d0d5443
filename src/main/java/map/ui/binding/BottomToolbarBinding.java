/*
 * View binding for the bottom toolbar layout. bind looks up the first and second
 * BottomToolbarButton children by ID under the LinearLayout root and stores all three in final
 * fields. inflate builds the layout, attaches it to a parent only when asked, and then binds it.
 * If either button is absent, binding fails with a NullPointerException.
 */
package map.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import feature.map.ui.R;

import map.ui.bottomToolbar.BottomToolbarButton;

public final class BottomToolbarBinding implements ViewBinding {
    @NonNull
    public final BottomToolbarButton firstButton;

    @NonNull
    public final BottomToolbarButton secondButton;

    @NonNull
    private final LinearLayout rootView;

    private BottomToolbarBinding(
            @NonNull LinearLayout linearLayout,
            @NonNull BottomToolbarButton bottomToolbarButton,
            @NonNull BottomToolbarButton bottomToolbarButton2
    ) {
        this.rootView = linearLayout;
        this.firstButton = bottomToolbarButton;
        this.secondButton = bottomToolbarButton2;
    }

    @NonNull
    public static BottomToolbarBinding bind(@NonNull View view) {
        // i is updated before each lookup, so the exception message names whichever button was
        // missing first.
        int i = R.id.first_button;
        BottomToolbarButton bottomToolbarButton = (BottomToolbarButton) ViewBindings.findChildViewById(view, i);
        if (bottomToolbarButton != null) {
            i = R.id.second_button;
            BottomToolbarButton bottomToolbarButton2 = (BottomToolbarButton) ViewBindings.findChildViewById(view, i);
            if (bottomToolbarButton2 != null) {
                // Casting the view assumes the layout root is a LinearLayout; any other type
                // throws ClassCastException.
                return new BottomToolbarBinding((LinearLayout) view, bottomToolbarButton, bottomToolbarButton2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static BottomToolbarBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean z
    ) {
        // attachToRoot stays false so that inflate returns the toolbar root itself. Manual addView
        // then attaches it when z is true, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(
                R.layout.bottom_toolbar,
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
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
