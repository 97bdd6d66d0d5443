/*
 * Holds typed references to the views of the scroll_dialog layout, whose root is a ScrollView:
 * header and content frames, an icon, a title, a message, plain positive and negative buttons, and
 * two ButtonWithLoading views. inflate builds a view tree with no parent and passes it to bind.
 * bind looks up each child by id and wraps them all, or throws with the first id it could not
 * find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import core.base.R;
import view.ButtonWithLoading;

/**
 * ViewBinding for scroll_dialog.xml.
 */
public final class ScrollDialogBinding implements ViewBinding {
  /**
   * Typed as ScrollView so that getRoot returns the layout's real root type and callers need no
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  /**
   * This field and warningButton are ButtonWithLoading views, kept apart from the plain
   * positiveButton; bind requires all three.
   */
  @NonNull
  public final ButtonWithLoading positiveButtonWithLoading;

  @NonNull
  public final TextView title;

  @NonNull
  public final ButtonWithLoading warningButton;

  private ScrollDialogBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout content,
      @NonNull FrameLayout header,
      @NonNull ImageView icon,
      @NonNull TextView message,
      @NonNull Button negativeButton,
      @NonNull Button positiveButton,
      @NonNull ButtonWithLoading positiveButtonWithLoading,
      @NonNull TextView title,
      @NonNull ButtonWithLoading warningButton) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.icon = icon;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.positiveButtonWithLoading = positiveButtonWithLoading;
    this.title = title;
    this.warningButton = warningButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the inflated root itself, and any layout_
    // attributes on it get no parent params, so bind receives the ScrollView directly.
    return bind(inflater.inflate(R.layout.scroll_dialog, null, false));
  }

  @NonNull
  public static ScrollDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a null result breaks out with id naming that
    // view; for example, a layout that lacks message breaks after icon was found, and the
    // exception names message.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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
      ButtonWithLoading positiveButtonWithLoading = ViewBindings.findChildViewById(rootView, id);
      if (positiveButtonWithLoading == null) {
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

      // The cast assumes the given root is a ScrollView, so a root of another type that holds all
      // nine views still fails here with a ClassCastException.
      return new ScrollDialogBinding((ScrollView) rootView, content, header, icon, message, negativeButton, positiveButton, positiveButtonWithLoading, title, warningButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
