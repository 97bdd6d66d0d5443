/*
 * Binds the five required child views of the text_input_progress layout to typed final fields.
 * inflate builds the layout and passes the root to bind. bind either returns a binding with every
 * view found or throws NullPointerException naming the first missing id.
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

public final class TextInputProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inputFieldHint;

  @NonNull
  public final TextInputView inputField;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView placeholder;

  @NonNull
  public final TextView requiredIndicator;

  private TextInputProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inputFieldHint, @NonNull TextInputView inputField,
      @NonNull ProgressBar loadingIndicator, @NonNull TextView placeholder,
      @NonNull TextView requiredIndicator) {
    this.rootView = rootView;
    this.inputFieldHint = inputFieldHint;
    this.inputField = inputField;
    this.loadingIndicator = loadingIndicator;
    this.placeholder = placeholder;
    this.requiredIndicator = requiredIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No one-argument overload exists here, so callers always supply parent and attachToParent.
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static TextInputProgressBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself, which bind needs; attaching is
    // done by the following addView.
    View root = inflater.inflate(R.layout.text_input_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputProgressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.input_hint;
      TextView inputFieldHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inputFieldHint == null) {
        break missingId;
      }

      id = R.id.input_field;
      TextInputView inputField = (TextInputView) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.placeholder;
      TextView placeholder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The view with id status_text becomes requiredIndicator; the id and the field name differ.
      id = R.id.status_text;
      TextView requiredIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (requiredIndicator == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new TextInputProgressBinding((ConstraintLayout) rootView, inputFieldHint, inputField,
          loadingIndicator, placeholder, requiredIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
