/*
 * Binds the pump input layout: a ConstraintLayout root with a title, a text input for the pump
 * number and a continue button with a loading state. inflate inflates the layout, optionally
 * attaches it to the parent, and passes the root to bind. bind looks up the three children by id
 * and throws, naming the first one that is missing.
 */
package welronia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digital_fueling.R;

import view.ButtonWithLoading;
import view.edittext.TextInputView;

public final class PumpInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ButtonWithLoading continueButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputView pumpNumber;

  /**
   * Reached only from bind, once all three views have been found.
   */
  private PumpInputBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ButtonWithLoading continueButton, @NonNull TextView titleText,
      @NonNull TextInputView pumpNumber) {
    this.rootLayout = rootLayout;
    this.continueButton = continueButton;
    this.titleText = titleText;
    this.pumpNumber = pumpNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PumpInputBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so that bind receives the layout root; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.pump_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PumpInputBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Field names differ from ids here: continueButton is confirm_button and titleText is
    // input_title.
    missingId: {
      id = R.id.confirm_button;
      ButtonWithLoading continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.input_field;
      TextInputView pumpNumber = ViewBindings.findChildViewById(rootView, id);
      if (pumpNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PumpInputBinding((ConstraintLayout) rootView, continueButton, titleText, pumpNumber);
    }
    // id still holds the failed lookup, for example R.id.input_field when the text input is
    // absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
