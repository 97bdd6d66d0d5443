/*
 * View binding for the account deletion screen. It inflates the layout and looks up seven child
 * views by id, holding each in a public final field. inflate delegates to bind, which either finds
 * every view and builds the binding around the LinearLayout root, or stops at the first missing id
 * and throws with that id's resource name.
 */
package feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.supercharge.shimmerlayout.ShimmerLayout;
import feature.account.R;
import view.ButtonWithLoading;

/**
 * ViewBinding for activity_account_deletion.xml: the account deletion's reasons, its submit and keep buttons.
 */
public final class ActivityAccountDeletionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerLayout loading;

  @NonNull
  public final ImageView accountDeletionImage;

  @NonNull
  public final LinearLayout reasonsLoaded;

  @NonNull
  public final RadioGroup reasonsList;

  @NonNull
  public final TextView failureMessage;

  @NonNull
  public final ButtonWithLoading submitButton;

  @NonNull
  public final Button keepAccountButton;

  private ActivityAccountDeletionBinding(@NonNull LinearLayout rootView, @NonNull ShimmerLayout loading, @NonNull ImageView accountDeletionImage, @NonNull LinearLayout reasonsLoaded, @NonNull RadioGroup reasonsList, @NonNull TextView failureMessage, @NonNull ButtonWithLoading submitButton, @NonNull Button keepAccountButton) {
    this.rootView = rootView;
    this.loading = loading;
    this.accountDeletionImage = accountDeletionImage;
    this.reasonsLoaded = reasonsLoaded;
    this.reasonsList = reasonsList;
    this.failureMessage = failureMessage;
    this.submitButton = submitButton;
    this.keepAccountButton = keepAccountButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no LayoutParams from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDeletionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply the root's
    // LayoutParams; attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.activity_account_deletion, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDeletionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break this names the view that was missing.
    // The initial zero is never read.
    int id = 0;
    missingId: {
      id = R.id.loading;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // view has the id.
      ShimmerLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.account_deletion_image;
      ImageView accountDeletionImage = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionImage == null) {
        break missingId;
      }
      id = R.id.reasons_loaded;
      LinearLayout reasonsLoaded = ViewBindings.findChildViewById(rootView, id);
      if (reasonsLoaded == null) {
        break missingId;
      }
      id = R.id.reasons_list;
      RadioGroup reasonsList = ViewBindings.findChildViewById(rootView, id);
      if (reasonsList == null) {
        break missingId;
      }
      id = R.id.failure_message;
      TextView failureMessage = ViewBindings.findChildViewById(rootView, id);
      if (failureMessage == null) {
        break missingId;
      }
      id = R.id.submit_button;
      ButtonWithLoading submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.keep_account_button;
      Button keepAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (keepAccountButton == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAccountDeletionBinding((LinearLayout) rootView, loading, accountDeletionImage, reasonsLoaded, reasonsList, failureMessage, submitButton, keepAccountButton);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
