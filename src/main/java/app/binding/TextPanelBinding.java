/*
 * Binds a layout whose root is itself a single TextView. bind does no child lookup, so textView
 * and getRoot return the same object. inflate creates the view and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import feature.map.panel.R;

public final class TextPanelBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    @NonNull
    public final TextView textView;

    private TextPanelBinding(
            @NonNull TextView root,
            @NonNull TextView textView
    ) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static TextPanelBinding bind(@NonNull View rootView) {
        // An explicit null check gives a NullPointerException with the message rootView. With no
        // lookups, there is no missing-id path.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws a ClassCastException if the root of text_panel is not a TextView.
        TextView textView = (TextView) rootView;

        return new TextPanelBinding((TextView) rootView, textView);
    }

    @NonNull
    public static TextPanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.text_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
