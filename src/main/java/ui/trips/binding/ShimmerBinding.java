/*
 * Binds the shimmer placeholder layout: four ShimmerLayout children under a ConstraintLayout root.
 * bind looks them up in order and stores them in public final fields. inflate builds the shimmer
 * layout and delegates to bind. Binding fails on the first missing child, and the exception names
 * its ID.
 */
package ui.trips.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trips.main.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ShimmerLayout firstShimmer;

    @NonNull
    public final ShimmerLayout fourthShimmer;

    @NonNull
    public final ShimmerLayout secondShimmer;

    @NonNull
    public final ShimmerLayout thirdShimmer;

    private ShimmerBinding(@NonNull ConstraintLayout root, @NonNull ShimmerLayout firstShimmer,
                @NonNull ShimmerLayout secondShimmer, @NonNull ShimmerLayout thirdShimmer,
                @NonNull ShimmerLayout fourthShimmer) {
        this.root = root;
        this.firstShimmer = firstShimmer;
        this.secondShimmer = secondShimmer;
        this.thirdShimmer = thirdShimmer;
        this.fourthShimmer = fourthShimmer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerBinding bind(@NonNull View view) {
        // id is set before each lookup so the error names the missing child. If third_line is
        // absent, for example, the message reports third_line even though first_line and
        // second_line were found.
        int id;
        missingId:
        {
            id = R.id.first_line;
            // The generic lookup result is cast to ShimmerLayout on assignment, so a child with
            // this ID of another view type throws ClassCastException.
            ShimmerLayout firstShimmer = ViewBindings.findChildViewById(view, id);
            if (firstShimmer != null) {
                id = R.id.second_line;
                ShimmerLayout secondShimmer = ViewBindings.findChildViewById(view, id);
                if (secondShimmer != null) {
                    id = R.id.third_line;
                    ShimmerLayout thirdShimmer = ViewBindings.findChildViewById(view, id);
                    if (thirdShimmer != null) {
                        id = R.id.fourth_line;
                        ShimmerLayout fourthShimmer = ViewBindings.findChildViewById(view, id);
                        if (fourthShimmer != null) {
                            return new ShimmerBinding((ConstraintLayout) view, firstShimmer,
                                    secondShimmer, thirdShimmer,
                                    fourthShimmer);
                        }
                    }
                }
            }
            // Reached only after a null lookup; it moves to the exception below.
            break missingId;
        }
        // The resource name of the last searched ID makes the error message identify the child.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ShimmerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        // The view is inflated unattached and added to parent only when attachToParent is true; a
        // null parent then fails at addView.
        View root = inflater.inflate(R.layout.shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
