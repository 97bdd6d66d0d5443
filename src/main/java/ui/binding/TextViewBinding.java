package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import common.resources.R;

/**
 * Binding class for a TextView.
 */
public final class TextViewBinding implements ViewBinding {
    @NonNull
    private final TextView root;
    @NonNull
    public final TextView text;

    /**
     * Constructor for the TextViewBinding class.
     *
     * @param root The root TextView.
     * @param text The text view.
     */
    private TextViewBinding(@NonNull TextView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    /**
     * Get the root View.
     *
     * @return The root TextView.
     */
    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    /**
     * Bind a TextViewBinding to a TextView.
     *
     * @param rootView The root View.
     * @return A TextViewBinding object.
     * @throws NullPointerException If the root View is null.
     */
    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        // Explicit check despite @NonNull, since Java callers can still pass null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root is the TextView itself, so root and text are the same view; a
        // non-TextView root throws ClassCastException.
        TextView rootTextView = (TextView) rootView;
        return new TextViewBinding(rootTextView, rootTextView);
    }

    /**
     * Inflate a TextViewBinding.
     *
     * @param inflater The LayoutInflater.
     * @return A TextViewBinding object.
     */
    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params from a parent and nothing to attach to.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a TextViewBinding.
     *
     * @param inflater The LayoutInflater.
     * @param parent The parent ViewGroup.
     * @param attachToParent Whether to attach the inflated View to the parent.
     * @return A TextViewBinding object.
     */
    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the TextView root; attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.text_view, parent, false);
        // With attachToParent true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
