/*
 * Binds the two_text layout, a ConstraintLayout root with two required TextViews. bind looks up
 * the first and then the second text view by ID. It returns a binding only when both exist and
 * otherwise throws with the missing ID's resource name. inflate builds the layout and passes its
 * root to bind.
 */
package ui.trips.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trips.main.R;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private TwoTextBinding(@NonNull ConstraintLayout root, @NonNull TextView firstText,
                @NonNull TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View view) {
        // id is updated before each lookup. If first_text is found but second_text is not, for
        // example, the message reports second_text.
        int id;
        missingId:
        {
            id = R.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(view, id);
            // When either lookup is null, the nested ifs fall out of the labeled block without a
            // break, and control reaches the exception below.
            if (firstText != null) {
                id = R.id.second_text;
                TextView secondText = ViewBindings.findChildViewById(view, id);
                if (secondText != null) {
                    // The root cast throws ClassCastException if the layout's root is not a
                    // ConstraintLayout.
                    return new TwoTextBinding((ConstraintLayout) view, firstText, secondText);
                }
            }
        }
        // The numeric ID is converted to its resource name so the error states which text view the
        // layout lacks.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        // Inflated with attach set to false and added to parent only on request; with
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.two_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
