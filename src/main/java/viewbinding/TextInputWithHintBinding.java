/*
 * Binds the six required child views of the text_input_with_hint layout to typed final fields.
 * inflate creates the layout and hands its root to bind. bind looks each id up in a fixed order
 * and either builds the binding or throws NullPointerException naming the first id not found.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.account.R;

import view.edittext.TextInputView;

public final class TextInputWithHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inputFieldHint;

  @NonNull
  public final TextView inputFieldLabel;

  @NonNull
  public final TextInputView inputField;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView requiredIndicator;

  @NonNull
  public final TextView subtitle;

  private TextInputWithHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inputFieldHint, @NonNull TextView inputFieldLabel,
      @NonNull TextInputView inputField, @NonNull ProgressBar loadingIndicator,
      @NonNull TextView requiredIndicator, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.inputFieldHint = inputFieldHint;
    this.inputFieldLabel = inputFieldLabel;
    this.inputField = inputField;
    this.loadingIndicator = loadingIndicator;
    this.requiredIndicator = requiredIndicator;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers always pass parent and attachToParent. parent
   * may be null only when attachToParent is false, because addView is called on it otherwise.
   */
  @NonNull
  public static TextInputWithHintBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, which bind
    // needs; attaching happens separately.
    View root = inflater.inflate(R.layout.text_input_with_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputWithHintBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching and breaks on null, so after the block id identifies the
    // first missing view in the order below.
    missingId: {
      id = R.id.input_field_hint;
      TextView inputFieldHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inputFieldHint == null) {
        break missingId;
      }

      id = R.id.input_field_label;
      TextView inputFieldLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inputFieldLabel == null) {
        break missingId;
      }

      // The input widget is under id text_input while its field is inputField. Further down,
      // form_subtitle likewise maps to subtitle.
      id = R.id.text_input;
      TextInputView inputField = (TextInputView) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.required_indicator;
      TextView requiredIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (requiredIndicator == null) {
        break missingId;
      }

      id = R.id.form_subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new TextInputWithHintBinding((ConstraintLayout) rootView, inputFieldHint,
          inputFieldLabel, inputField, loadingIndicator, requiredIndicator, subtitle);
    }
    // Only reached through a break, after which id names the missing view. getResourceName
    // resolves it to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
