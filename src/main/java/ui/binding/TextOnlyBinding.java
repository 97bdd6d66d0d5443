package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import common.resources.R;

/**
 * Binding class for only the text view
 */
public final class TextOnlyBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    @NonNull
    public final TextView text;

    /**
     * Constructor
     *
     * @param root The root view
     * @param text The TextView
     */
    private TextOnlyBinding(@NonNull TextView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    /**
     * Bind the given root view to the TextOnlyBinding
     *
     * @param rootView The root view
     * @return The TextOnlyBinding
     */
    @NonNull
    public static TextOnlyBinding bind(@NonNull View rootView) {
        // Guards against null from callers that bypass the @NonNull annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The layout's root is the TextView, so root and text are one view; casting fails on
            // any other view type.
            TextView textView = (TextView)rootView;
            return new TextOnlyBinding((TextView)rootView, textView);
        }
    }

    /**
     * Inflate the TextOnlyBinding with the given LayoutInflater and parent
     *
     * @param inflater      The LayoutInflater
     * @param parent        The parent view
     * @param attachToParent Whether to attach to the parent
     * @return The TextOnlyBinding
     */
    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int id = R.layout.text_only;
        // Inflated detached so bind gets the TextView root rather than the parent.
        View root = inflater.inflate(id, parent, false);
        // A null parent with attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
