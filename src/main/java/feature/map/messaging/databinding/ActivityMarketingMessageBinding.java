/*
 * Binds the marketing message layout: a title, a RichLinksTextView body and an OK button inside a
 * LinearLayout root. Only a no-argument inflate exists, and it inflates with no parent. bind then
 * finds the three children by id in a labeled block and throws on the first one absent.
 */
package feature.map.messaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import map.messaging.fullscreen.RichLinksTextView;
import feature.map.messaging.R;

/**
 * Binding of the layout activity_marketing_message: the views its screen sets.
 */
public final class ActivityMarketingMessageBinding implements ViewBinding {
    /**
     * Returned by getRoot and filled by casting the view given to bind to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final RichLinksTextView text;

    @NonNull
    public final Button okButton;

    private ActivityMarketingMessageBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull RichLinksTextView text, @NonNull Button okButton) {
        this.root = root;
        this.title = title;
        this.text = text;
        this.okButton = okButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMarketingMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied and the view is not
        // attached; the caller adds getRoot() itself.
        return bind(inflater.inflate(R.layout.activity_marketing_message, null, false));
    }

    @NonNull
    public static ActivityMarketingMessageBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id at the failed lookup. For example, it holds R.id.text when the
        // title exists but the body does not.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.text;
            // The result is cast to RichLinksTextView, so a plain TextView under id text throws
            // ClassCastException, not the missing-view error.
            RichLinksTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            id = R.id.ok_button;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }
            return new ActivityMarketingMessageBinding((LinearLayout) rootView, title, text, okButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
