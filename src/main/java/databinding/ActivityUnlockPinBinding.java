/*
 * Turns the unlock layout into one object with typed references to its views. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up the input field, the
 * unlock button and the help button, in that order. The result holds these three views and the
 * root. If any of them is missing, bind throws a NullPointerException with the resource name of
 * the first ID not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import feature.account.R;
import view.ButtonWithLoading;
import view.edittext.TextInputView;

/**
 * ViewBinding for activity_unlock_pin.xml: the unlock account screen's driver's licence input, its unlock and help buttons.
 */
public final class ActivityUnlockPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputView inputField;

  @NonNull
  public final ButtonWithLoading buttonUnlockAccount;

  @NonNull
  public final Button pinUnlockHelp;

  private ActivityUnlockPinBinding(@NonNull LinearLayout rootView, @NonNull TextInputView inputField, @NonNull ButtonWithLoading buttonUnlockAccount, @NonNull Button pinUnlockHelp) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.buttonUnlockAccount = buttonUnlockAccount;
    this.pinUnlockHelp = pinUnlockHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnlockPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so both overloads share one path through bind.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnlockPinBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout parameters that suit
    // parent. The addView below attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_unlock_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockPinBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      // After a break, id holds whichever ID failed. For example, a missing pin_unlock_help leaves
      // id at R.id.pin_unlock_help, and only that name appears in the message.
      id = R.id.input_field;
      TextInputView inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }
      id = R.id.button_unlock_account;
      ButtonWithLoading buttonUnlockAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnlockAccount == null) {
        break missingId;
      }
      id = R.id.pin_unlock_help;
      Button pinUnlockHelp = ViewBindings.findChildViewById(rootView, id);
      if (pinUnlockHelp == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityUnlockPinBinding((LinearLayout) rootView, inputField, buttonUnlockAccount, pinUnlockHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
