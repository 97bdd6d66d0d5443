/*
 * Butter Knife binding for NotificationActionViewHolder. The constructor finds the card's title,
 * description, both action buttons and progress view in source and assigns them to the holder's
 * fields, and unbind clears those same fields and drops the target.
 */
package com.prironia.account.profile.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prironia.R;

public class NotificationActionViewHolder_ViewBinding<T extends NotificationActionViewHolder> implements Unbinder {
  protected T target;

  public NotificationActionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not a
    // TextView, naming the quoted field in its message; the same applies to every lookup below.
    target.description = Utils.findRequiredViewAsType(source, R.id.header_notification_info_text, "field 'description'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.header_notification_title, "field 'title'", TextView.class);
    target.rightActionButton = Utils.findRequiredViewAsType(source, R.id.header_notification_right_action, "field 'rightActionButton'", TextView.class);
    target.leftActionButton = Utils.findRequiredViewAsType(source, R.id.header_notification_left_action, "field 'leftActionButton'", TextView.class);
    target.progress = Utils.findRequiredView(source, R.id.notifications_progress, "field 'progress'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.description = null;
    target.title = null;
    target.rightActionButton = null;
    target.leftActionButton = null;
    target.progress = null;

    this.target = null;
  }
}
