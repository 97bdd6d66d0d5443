/*
 * Butter Knife binding that finds the notifications container in source and assigns it to the
 * holder's notificationLayout field. unbind clears that field and drops the target.
 */
package com.prironia.account.profile.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prironia.R;

public class NotificationsViewHolder_ViewBinding<T extends NotificationsViewHolder> implements Unbinder {
  protected T target;

  public NotificationsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.notificationLayout = Utils.findRequiredViewAsType(source, R.id.notifications_container, "field 'notificationLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.notificationLayout = null;

    this.target = null;
  }
}
