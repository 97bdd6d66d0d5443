/*
 * Binds the activity_onboarding layout: its FrameLayout root plus the registration card, the login
 * card and the snowFall view. inflate creates the layout without a parent and hands it to bind,
 * which either returns a binding holding all three views or throws.
 */
package pi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import feature.misc.R;

/**
 * ViewBinding for activity_onboarding.xml.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardNewRegistration;

  @NonNull
  public final LinearLayout cardLogin;

  @NonNull
  public final View snowFall;

  private ActivityOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cardNewRegistration, @NonNull LinearLayout cardLogin,
      @NonNull View snowFall) {
    this.rootView = rootView;
    this.cardNewRegistration = cardNewRegistration;
    this.cardLogin = cardLogin;
    this.snowFall = snowFall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is attached to nothing until the caller places it.
    return bind(inflater.inflate(R.layout.activity_onboarding, null, false));
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing its view, so breaking out leaves id on the first missing
    // view. For example, with cardNewRegistration found and cardLogin absent, the error names
    // cardLogin.
    missingId: {
      id = R.id.cardNewRegistration;
      LinearLayout cardNewRegistration = ViewBindings.findChildViewById(rootView, id);
      if (cardNewRegistration == null) {
        break missingId;
      }

      id = R.id.cardLogin;
      LinearLayout cardLogin = ViewBindings.findChildViewById(rootView, id);
      if (cardLogin == null) {
        break missingId;
      }

      id = R.id.snowFall;
      View snowFall = ViewBindings.findChildViewById(rootView, id);
      if (snowFall == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new ActivityOnboardingBinding((FrameLayout) rootView, cardNewRegistration, cardLogin, snowFall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
