/*
 * View binding for a layout with a single ShapeableImageView under a FrameLayout root. bind looks
 * up the image by ID and keeps both views in final fields. inflate builds the layout, optionally
 * adds it to a parent, and binds it.
 */
package map.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import feature.map.ui.R;

public final class ShapedImageBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView image;

    @NonNull
    private final FrameLayout rootView;

    private ShapedImageBinding(
            @NonNull FrameLayout frameLayout,
            @NonNull ShapeableImageView shapeableImageView
    ) {
        this.rootView = frameLayout;
        this.image = shapeableImageView;
    }

    @NonNull
    public static ShapedImageBinding bind(@NonNull View view) {
        // A single lookup, so the exception below can only name the image ID.
        int i = R.id.image;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
        if (shapeableImageView != null) {
            // Casting assumes the bound view is the FrameLayout root; another view type throws
            // ClassCastException.
            return new ShapedImageBinding((FrameLayout) view, shapeableImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ShapedImageBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean z
    ) {
        // attachToRoot is false so bind receives the inflated root rather than the parent. When z
        // is true the root is added to viewGroup manually, and a null viewGroup throws
        // NullPointerException.
        View inflate = layoutInflater.inflate(
                R.layout.shaped_image,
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
