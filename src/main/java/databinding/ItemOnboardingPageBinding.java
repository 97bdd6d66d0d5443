/*
 * Turns one onboarding page layout into one object with typed references to its views. inflate
 * builds the page's view tree and hands it to bind. bind looks up nine required views in a fixed
 * order. Each lookup either yields the view or breaks out of the labeled block, with id still
 * holding the ID that was not found, and a NullPointerException then names that resource. bind
 * builds the object only when all nine views are found, and the object's fields cannot be changed,
 * so every field of an instance refers to a real view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import feature.onboarding.R;
import view.ButtonWithLoading;
import view.Checkbox;

/**
 * ViewBinding for item_onboarding_page.xml: one page of the onboarding pager.
 */
public final class ItemOnboardingPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView onboardingTitle;

  /**
   * The view with this ID must be an ImageView or a subclass of it. Otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView animationView;

  @NonNull
  public final TextView onboardingCaptionTitle;

  @NonNull
  public final TextView onboardingDescription;

  @NonNull
  public final ImageView closeOnboarding;

  /**
   * The container for the checkbox and its text is bound as well as the two views inside it, so
   * the whole group can be handled through this one reference.
   */
  @NonNull
  public final LinearLayout checkBoxGroup;

  @NonNull
  public final Checkbox cbOnboardingCheckbox;

  @NonNull
  public final TextView checkBoxText;

  @NonNull
  public final ButtonWithLoading proceed;

  private ItemOnboardingPageBinding(@NonNull LinearLayout rootView, @NonNull TextView onboardingTitle, @NonNull ImageView animationView, @NonNull TextView onboardingCaptionTitle, @NonNull TextView onboardingDescription, @NonNull ImageView closeOnboarding, @NonNull LinearLayout checkBoxGroup, @NonNull Checkbox cbOnboardingCheckbox, @NonNull TextView checkBoxText, @NonNull ButtonWithLoading proceed) {
    this.rootView = rootView;
    this.onboardingTitle = onboardingTitle;
    this.animationView = animationView;
    this.onboardingCaptionTitle = onboardingCaptionTitle;
    this.onboardingDescription = onboardingDescription;
    this.closeOnboarding = closeOnboarding;
    this.checkBoxGroup = checkBoxGroup;
    this.cbOnboardingCheckbox = cbOnboardingCheckbox;
    this.checkBoxText = checkBoxText;
    this.proceed = proceed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters that suit
    // parent. The manual addView runs only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_onboarding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run from top to bottom and stop at the first miss. For example, if closeOnboarding
      // is absent, the first four views are found, id is left at R.id.closeOnboarding, and the
      // last four views are never searched.
      id = R.id.onboardingTitle;
      TextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      id = R.id.animationView;
      ImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.onboardingCaptionTitle;
      TextView onboardingCaptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCaptionTitle == null) {
        break missingId;
      }

      id = R.id.onboardingDescription;
      TextView onboardingDescription = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDescription == null) {
        break missingId;
      }

      id = R.id.closeOnboarding;
      ImageView closeOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (closeOnboarding == null) {
        break missingId;
      }

      id = R.id.checkBoxGroup;
      LinearLayout checkBoxGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGroup == null) {
        break missingId;
      }

      id = R.id.cbOnboardingCheckbox;
      Checkbox cbOnboardingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cbOnboardingCheckbox == null) {
        break missingId;
      }

      id = R.id.checkBoxText;
      TextView checkBoxText = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxText == null) {
        break missingId;
      }

      id = R.id.proceed;
      ButtonWithLoading proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast requires the layout's root to be
      // a LinearLayout.
      return new ItemOnboardingPageBinding((LinearLayout) rootView, onboardingTitle, animationView, onboardingCaptionTitle, onboardingDescription, closeOnboarding, checkBoxGroup, cbOnboardingCheckbox, checkBoxText, proceed);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
