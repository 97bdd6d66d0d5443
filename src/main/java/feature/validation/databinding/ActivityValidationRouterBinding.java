/*
 * Binds the validation router layout, a LinearLayout root with a progress bar and an error text.
 * inflate parses the layout with no parent and passes the root to bind. bind finds pleaseWait,
 * then errorDescription, and throws with the name of the first absent id.
 */
package feature.validation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import feature.validation.R;

/**
 * ViewBinding for activity_validation_router.xml.
 */
public final class ActivityValidationRouterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pleaseWait;

  @NonNull
  public final TextView errorDescription;

  private ActivityValidationRouterBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pleaseWait, @NonNull TextView errorDescription) {
    this.rootView = rootView;
    this.pleaseWait = pleaseWait;
    this.errorDescription = errorDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValidationRouterBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, and its layout_ attributes are not applied by this call.
    return bind(inflater.inflate(R.layout.activity_validation_router, null, false));
  }

  @NonNull
  public static ActivityValidationRouterBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup's id, which the throw after the block uses. If
    // pleaseWait is missing, errorDescription is never looked up.
    missingId: {
      id = R.id.pleaseWait;
      ProgressBar pleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (pleaseWait == null) {
        break missingId;
      }

      id = R.id.errorDescription;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after both views are found, and throws ClassCastException
      // for any other root type.
      return new ActivityValidationRouterBinding((LinearLayout) rootView, pleaseWait, errorDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
