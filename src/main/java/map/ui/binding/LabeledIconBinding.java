/*
 * View binding for a labeled icon layout. bind resolves an ImageView icon and a TextView label by
 * ID under a FrameLayout root and keeps them in final fields. inflate creates the layout, adds it
 * to the parent only when requested, and binds it. A missing child throws NullPointerException
 * with that child's resource name.
 */
package map.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import feature.map.ui.R;

public final class LabeledIconBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    private final FrameLayout rootView;

    private LabeledIconBinding(
            @NonNull FrameLayout frameLayout,
            @NonNull ImageView imageView,
            @NonNull TextView textView
    ) {
        this.rootView = frameLayout;
        this.icon = imageView;
        this.label = textView;
    }

    @NonNull
    public static LabeledIconBinding bind(@NonNull View view) {
        // i holds the ID being searched for, so the error message names the label only when the
        // icon was found.
        int i = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.label;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The cast requires the bound view to be the FrameLayout root; another type throws
                // ClassCastException.
                return new LabeledIconBinding((FrameLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LabeledIconBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean z
    ) {
        // Inflated without attaching, so bind gets the FrameLayout root. It is added to viewGroup
        // afterwards when z is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(
                R.layout.labeled_icon,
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
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
