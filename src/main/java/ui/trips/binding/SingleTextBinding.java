/*
 * Binds the single_text layout, a LinearLayout root holding one required TextView. bind finds the
 * text view by ID or throws, and inflate builds the layout and passes its root to bind.
 */
package ui.trips.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trips.main.R;

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    private SingleTextBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View view) {
        // With only one lookup, id always names text when the error path runs.
        int id;
        missingId:
        {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(view, id);
            // When text is null, the labeled block simply ends, so control reaches the exception
            // without an explicit break.
            if (text != null) {
                // The cast throws ClassCastException if the root is not a LinearLayout.
                return new SingleTextBinding((LinearLayout) view, text);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated unattached; addView runs only on request, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
