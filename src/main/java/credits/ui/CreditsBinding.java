/*
 * Wraps the credits layout, whose root view is itself a TextView, so callers reach its text
 * without a view lookup. inflate always inflates detached, attaches to the parent itself when
 * asked, and then hands off to bind. bind casts the root and stores that one view both as the
 * binding's root and as the exposed text view.
 */
package credits.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import feature.credits.R;

public final class CreditsBinding implements ViewBinding {
    @NonNull
    public final TextView textView;

    @NonNull
    private final TextView root;

    private CreditsBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @NonNull
    public static CreditsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root view that is not a TextView fails here with a ClassCastException.
        TextView textView = (TextView)rootView;
        return new CreditsBinding(textView, textView);
    }

    @NonNull
    public static CreditsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to size the inflated view's layout parameters; attaching
        // happens separately below.
        View view = inflater.inflate(R.layout.credits, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return CreditsBinding.bind(view);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.root;
    }
}
