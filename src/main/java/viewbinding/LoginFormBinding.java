/*
 * Holds typed references to the views of the login_form layout. inflate builds the layout from a
 * LayoutInflater and hands its root to bind. bind looks up each required child by id and wraps the
 * included toolbar in a ToolbarBinding2. If a view is absent it throws NullPointerException naming
 * the first missing id. All references are final and set once, so one binding reflects one
 * inflated view tree.
 */
package viewbinding;

import app.ui.binding2.ToolbarBinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.account.R;

import view.ButtonWithLoading;
import view.edittext.TextInputView;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonWithLoading loadingButton;

  @NonNull
  public final TextInputView inputField;

  @NonNull
  public final TextView alertLabel;

  @NonNull
  public final TextView alertSubtitle;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ToolbarBinding2 include;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView subtitle;

  private LoginFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithLoading loadingButton, @NonNull TextInputView inputField,
      @NonNull TextView alertLabel, @NonNull TextView alertSubtitle, @NonNull TextView alertTitle,
      @NonNull ToolbarBinding2 include, @NonNull ScrollView scrollContent,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.loadingButton = loadingButton;
    this.inputField = inputField;
    this.alertLabel = alertLabel;
    this.alertSubtitle = alertSubtitle;
    this.alertTitle = alertTitle;
    this.include = include;
    this.scrollContent = scrollContent;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs; attaching is done separately below. parent must be non-null when attachToParent
    // is true, or addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the missing
    // one. The checks run in field order, so only the first absent view is reported.
    missingId: {
      id = R.id.login_button;
      ButtonWithLoading loadingButton = (ButtonWithLoading) ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.login_input;
      TextInputView inputField = (TextInputView) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.alert_label;
      TextView alertLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertLabel == null) {
        break missingId;
      }

      id = R.id.alert_subtitle;
      TextView alertSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertSubtitle == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding, and that binding, not the raw view, is
      // stored in include.
      ToolbarBinding2 binding_include = ToolbarBinding2.bind(include);

      id = R.id.login_scroll;
      ScrollView scrollContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.login_subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new LoginFormBinding((ConstraintLayout) rootView, loadingButton, inputField, alertLabel,
          alertSubtitle, alertTitle, binding_include, scrollContent, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
