/*
 * Holds typed references to the ten child views of the dialog_list layout, under a LinearLayout
 * root. They are the container, icon, list, texts and four buttons, two of them ButtonWithLoading.
 * inflate creates the layout with no parent and passes its root to bind. bind looks up the
 * children by id one after another and builds the holder only when all ten exist. A missing child
 * ends the lookups and raises NullPointerException with that child's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import core.base.R;
import view.ButtonWithLoading;

/**
 * ViewBinding for dialog_list.xml.
 */
public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final ButtonWithLoading positiveButtonWithLoading;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ButtonWithLoading warningButton;

  private DialogListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container,
      @NonNull ImageView icon,
      @NonNull ListView list,
      @NonNull TextView message,
      @NonNull Button negativeButton,
      @NonNull Button positiveButton,
      @NonNull ButtonWithLoading positiveButtonWithLoading,
      @NonNull TextView subtitle,
      @NonNull TextView title,
      @NonNull ButtonWithLoading warningButton) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.list = list;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.positiveButtonWithLoading = positiveButtonWithLoading;
    this.subtitle = subtitle;
    this.title = title;
    this.warningButton = warningButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attach option, so the root carries no layout params from a
    // container; a caller that needs them must add the root itself.
    return bind(inflater.inflate(R.layout.dialog_list, null, false));
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. The order,
    // container, icon, list and so on, decides which missing id is reported when several are
    // absent.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.positiveButtonWithLoading;
      // The lookup's type comes from the variable, so a view with this id that is not a
      // ButtonWithLoading throws ClassCastException instead of returning null.
      ButtonWithLoading positiveButtonWithLoading = ViewBindings.findChildViewById(rootView, id);
      if (positiveButtonWithLoading == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warningButton;
      ButtonWithLoading warningButton = ViewBindings.findChildViewById(rootView, id);
      if (warningButton == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException for a root of any other type.
      return new DialogListBinding((LinearLayout) rootView, container, icon, list, message, negativeButton, positiveButton, positiveButtonWithLoading, subtitle, title, warningButton);
    }
    // For example, with no warningButton all nine earlier lookups succeed, id still holds
    // R.id.warningButton, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
