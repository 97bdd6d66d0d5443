/*
 * View binding for the settings layout. inflate builds the view tree, and bind finds the primary
 * button and the item list by ID and keeps them, together with the LinearLayout root, in final
 * fields. Lookups run in a fixed order, and the first missing child stops binding with a
 * NullPointerException naming its resource.
 */
package map.settings.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import feature.map.settings.R;

public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final Button primaryButton;

    @NonNull
    private final LinearLayout rootView;

    private SettingsBinding(
            @NonNull LinearLayout linearLayout,
            @NonNull Button button,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = linearLayout;
        this.primaryButton = button;
        this.itemList = recyclerView;
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View view) {
        // i always holds the ID currently being looked up, so the exception below names the first
        // child that was not found.
        int i = R.id.primary_button;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.item_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                // The cast assumes the given view is the layout's LinearLayout root; a different
                // root type throws ClassCastException.
                return new SettingsBinding((LinearLayout) view, button, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attach, so the inflated root gets no layout params from a parent.
        return inflate(
                layoutInflater,
                null,
                false
        );
    }

    @NonNull
    public static SettingsBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean z
    ) {
        // Inflates with attachToRoot false even when z is true, then adds the view itself. This
        // way bind always receives the layout root rather than the parent. A true z with a null
        // viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(
                R.layout.settings,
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
