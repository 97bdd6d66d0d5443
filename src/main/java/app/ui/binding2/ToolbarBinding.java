/*
 * Binds the account_notification layout: a FrameLayout root holding a container, a title, an info
 * text, and left and right action texts. inflate creates the view under the given parent without
 * attaching it, adds it if asked, and then calls bind. bind finds each view by id and puts the
 * info text inside the nested Toolbar holder instead of exposing it directly.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.base.R;

/**
 * The account notification banner (layout account_notification): its container, title, the info
 * text of its toolbar row and its two actions.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout notificationsContainer;

  @NonNull
  public final TextView headerNotificationTitle;

  /**
   * This is the nested holder below, not an Android toolbar view; the info text is read as
   * toolbar.headerNotificationinfoText.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView headerNotificationLeftAction;

  @NonNull
  public final TextView headerNotificationRightAction;

  /** The banner's toolbar row, which holds the info text. */
  public static final class Toolbar {
    @NonNull
    public final TextView headerNotificationinfoText;

    /**
     * Package-private, so code outside app.ui.binding2 cannot build one; bind creates it here.
     */
    Toolbar(@NonNull TextView headerNotificationinfoText) {
      this.headerNotificationinfoText = headerNotificationinfoText;
    }
  }

  private ToolbarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout notificationsContainer,
      @NonNull TextView headerNotificationTitle, @NonNull Toolbar toolbar,
      @NonNull TextView headerNotificationLeftAction, @NonNull TextView headerNotificationRightAction) {
    this.rootView = rootView;
    this.notificationsContainer = notificationsContainer;
    this.headerNotificationTitle = headerNotificationTitle;
    this.toolbar = toolbar;
    this.headerNotificationLeftAction = headerNotificationLeftAction;
    this.headerNotificationRightAction = headerNotificationRightAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving it unattached lets the inflater give the root layout params
    // from parent, and the adding is done by the step below; with attachToParent true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.account_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ToolbarBinding.bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notifications_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.header_notification_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.header_notification_info_text;
      // The info text is looked up directly under the root like the other views, although it ends
      // up inside the Toolbar holder.
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }
      id = R.id.header_notification_left_action;
      TextView leftAction = ViewBindings.findChildViewById(rootView, id);
      if (leftAction == null) {
        break missingId;
      }
      id = R.id.header_notification_right_action;
      TextView rightAction = ViewBindings.findChildViewById(rootView, id);
      if (rightAction == null) {
        break missingId;
      }
      // The root must be a FrameLayout; a LinearLayout root with all five views present would
      // still fail this cast.
      return new ToolbarBinding((FrameLayout) rootView, container, title, new Toolbar(infoText),
          leftAction, rightAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
