/*
 * Binds the update screen's layout, a LinearLayout root with two buttons. inflate parses the
 * layout without a parent and passes the root to bind. bind finds the primary button under id d
 * and the secondary under id e, and throws on the first one absent, naming its id.
 */
package feature.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.update.R;

/**
 * Binding of the update screen's layout (activity_update_necessary): its two buttons.
 */
public final class ActivityUpdateNecessaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    private ActivityUpdateNecessaryBinding(@NonNull LinearLayout root, @NonNull Button primaryButton,
            @NonNull Button secondaryButton) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityUpdateNecessaryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root element are not turned into layout
        // params here.
        return bind(inflater.inflate(R.layout.activity_update_necessary, null, false));
    }

    @NonNull
    public static ActivityUpdateNecessaryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order matters for the message: if both buttons are absent, it names d.
            id = R.id.d;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.e;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            // The root is cast only after both lookups pass; a root that isn't a LinearLayout
            // throws ClassCastException.
            return new ActivityUpdateNecessaryBinding((LinearLayout) rootView, primaryButton, secondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
