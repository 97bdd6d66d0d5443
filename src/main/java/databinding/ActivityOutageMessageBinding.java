/*
 * Resolves the outage message layout's title, message text and OK button once, and keeps them in
 * final fields beside the LinearLayout root. inflate builds the tree with no parent and passes it
 * to bind. bind checks the three ids in order and either constructs the binding or throws, so a
 * returned binding never holds a null view.
 */
package databinding;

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
 * Binding of the layout activity_outage_message: the views its screen sets.
 */
public final class ActivityOutageMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RichLinksTextView messageText;

    @NonNull
    public final Button okButton;

    private ActivityOutageMessageBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull RichLinksTextView messageText, @NonNull Button okButton) {
        this.root = root;
        this.titleText = titleText;
        this.messageText = messageText;
        this.okButton = okButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityOutageMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_outage_message, null, false));
    }

    /**
     * A lookup that returns null breaks out with id still naming that view. For example, a layout
     * without the OK button fails after the title and message resolve, and the exception carries
     * the resource name of R.id.ok_button.
     */
    @NonNull
    public static ActivityOutageMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.message_text;
            RichLinksTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.ok_button;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout and throws
            // ClassCastException otherwise.
            return new ActivityOutageMessageBinding((LinearLayout) rootView, titleText, messageText, okButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
