/*
 * Binds the netverify preparation layout. Its LinearLayout root holds a full progress bar, a
 * content container with the consents text, a checkbox row, a partial progress bar, and agree and
 * decline buttons. inflate parses the layout without a parent and hands the root to bind. bind
 * looks up all nine views in a fixed order inside a labeled block. The first missing view breaks
 * out to a NullPointerException that names it, and only a complete set reaches the constructor.
 */
package feature.validation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import feature.validation.R;
import view.ButtonWithLoading;
import view.Checkbox;

/**
 * ViewBinding for activity_netverify_preparation.xml.
 */
public final class ActivityNetverifyPreparationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar fullProgress;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView consentsText;

  @NonNull
  public final LinearLayout checkBoxWrapper;

  @NonNull
  public final Checkbox checkBox;

  @NonNull
  public final TextView checkBoxText;

  @NonNull
  public final ProgressBar partialProgress;

  @NonNull
  public final ButtonWithLoading agreeButton;

  @NonNull
  public final Button declineButton;

  private ActivityNetverifyPreparationBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar fullProgress, @NonNull LinearLayout contentContainer, @NonNull TextView consentsText, @NonNull LinearLayout checkBoxWrapper, @NonNull Checkbox checkBox, @NonNull TextView checkBoxText, @NonNull ProgressBar partialProgress, @NonNull ButtonWithLoading agreeButton, @NonNull Button declineButton) {
    this.rootView = rootView;
    this.fullProgress = fullProgress;
    this.contentContainer = contentContainer;
    this.consentsText = consentsText;
    this.checkBoxWrapper = checkBoxWrapper;
    this.checkBox = checkBox;
    this.checkBoxText = checkBoxText;
    this.partialProgress = partialProgress;
    this.agreeButton = agreeButton;
    this.declineButton = declineButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetverifyPreparationBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, so the root element's layout_ attributes are not applied by this
    // inflate.
    return bind(inflater.inflate(R.layout.activity_netverify_preparation, null, false));
  }

  @NonNull
  public static ActivityNetverifyPreparationBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so at a break it is the id of the view that was not
    // found.
    int id;
    // Example: if everything through checkBoxWrapper is found but checkBox is not, the earlier
    // views are dropped and checkBoxText and the rest are never searched. The message then ends
    // with the checkBox resource name.
    missingId: {
      id = R.id.fullProgress;
      ProgressBar fullProgress = ViewBindings.findChildViewById(rootView, id);
      if (fullProgress == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.consentsText;
      TextView consentsText = ViewBindings.findChildViewById(rootView, id);
      if (consentsText == null) {
        break missingId;
      }

      id = R.id.checkBoxWrapper;
      LinearLayout checkBoxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWrapper == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // findChildViewById is generic and the assignment casts its result, so a view of another
      // type under this id throws ClassCastException rather than the missing-view error; the same
      // holds for agreeButton.
      Checkbox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBoxText;
      TextView checkBoxText = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxText == null) {
        break missingId;
      }

      id = R.id.partialProgress;
      ProgressBar partialProgress = ViewBindings.findChildViewById(rootView, id);
      if (partialProgress == null) {
        break missingId;
      }

      id = R.id.agreeButton;
      ButtonWithLoading agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.declineButton;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      // The views need not be direct children of the root, since each child's whole subtree is
      // searched. The LinearLayout cast happens only here, at the end.
      return new ActivityNetverifyPreparationBinding((LinearLayout) rootView, fullProgress, contentContainer, consentsText, checkBoxWrapper, checkBox, checkBoxText, partialProgress, agreeButton, declineButton);
    }
    // getResourceName gives the id as package:id/name, so the message names the entry rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
