/*
 * Binds the feedback dialog's layout, a LinearLayout root with a rating bar, a comment field, and
 * submit and skip buttons. inflate parses the layout without a parent and passes the root to bind.
 * bind finds the four children in order and then builds the binding. The constructor sets the
 * background field to the root itself rather than looking it up.
 */
package feedbackbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mobility.R;

import view.ButtonWithLoadingSecondary;

/**
 * Binding of the feedback dialog's layout (feedback_dialog): the rating, the comment and the two
 * buttons; its root is the dialog's background.
 */
public final class FeedbackDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout background;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final EditText comment;

    @NonNull
    public final ButtonWithLoadingSecondary submitFeedback;

    @NonNull
    public final Button skipFeedback;

    private FeedbackDialogBinding(@NonNull LinearLayout root, @NonNull RatingBar ratingBar,
            @NonNull EditText comment, @NonNull ButtonWithLoadingSecondary submitFeedback,
            @NonNull Button skipFeedback) {
        this.root = root;
        // background and root are the same object, so a change made through either field, such as
        // a new background drawable, affects the view that getRoot returns.
        this.background = root;
        this.ratingBar = ratingBar;
        this.comment = comment;
        this.submitFeedback = submitFeedback;
        this.skipFeedback = skipFeedback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No overload takes a parent; the root comes back detached, and the caller must add it to
        // whatever shows the dialog.
        return bind(inflater.inflate(R.layout.feedback_dialog, null, false));
    }

    @NonNull
    public static FeedbackDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to it, so the exception names the first
        // missing view. For example, with no comment field, submitFeedback and skipFeedback are
        // never searched.
        missingId: {
            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            id = R.id.comment;
            EditText comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }
            id = R.id.submitFeedback;
            // If the view under submitFeedback is not a ButtonWithLoadingSecondary, this line
            // throws ClassCastException, since the generic result is cast on assignment.
            ButtonWithLoadingSecondary submitFeedback = ViewBindings.findChildViewById(rootView, id);
            if (submitFeedback == null) {
                break missingId;
            }
            id = R.id.skipFeedback;
            Button skipFeedback = ViewBindings.findChildViewById(rootView, id);
            if (skipFeedback == null) {
                break missingId;
            }
            // The cast comes last: the root must be a LinearLayout, and background then shares it.
            return new FeedbackDialogBinding((LinearLayout) rootView, ratingBar, comment, submitFeedback,
                    skipFeedback);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
