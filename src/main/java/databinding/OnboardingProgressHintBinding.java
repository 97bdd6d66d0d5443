/*
 * Turns the onboarding progress hint layout into one object with typed references to its views.
 * inflate builds the view tree and passes it to bind. bind finds the complete-profile button, a
 * MultistepProgressBar and the progress text, in that order, and wraps them with the root. If one
 * is missing, bind throws a NullPointerException with the resource name of the first ID that was
 * not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import feature.reggie_onboarding.R;
import taltevex.MultistepProgressBar;

/**
 * ViewBinding for onboarding_progress_hint.xml.
 */
public final class OnboardingProgressHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button completeProfileButton;

  @NonNull
  public final MultistepProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  private OnboardingProgressHintBinding(@NonNull LinearLayout rootView,
      @NonNull Button completeProfileButton, @NonNull MultistepProgressBar progressBar,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.completeProfileButton = completeProfileButton;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingProgressHintBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters that suit
    // parent. attachToParent true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_progress_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingProgressHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if progressBar is absent, the button is
      // found, id stays at R.id.progressBar, and progressText is never searched.
      id = R.id.completeProfileButton;
      Button completeProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (completeProfileButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MultistepProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires the layout's root to be a
      // LinearLayout.
      return new OnboardingProgressHintBinding((LinearLayout) rootView, completeProfileButton, progressBar, progressText);
    }
    // Reached only through a break. The label and this local share a name but live in separate
    // Java namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
