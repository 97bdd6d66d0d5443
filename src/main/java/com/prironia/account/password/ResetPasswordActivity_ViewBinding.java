/*
 * Butter Knife binding that looks up the reset-password screen's views in source and stores them
 * in the activity's fields. It routes taps on the reset and cancel buttons to the activity's
 * handler methods. unbind undoes each of these steps, after which the binding no longer holds its
 * target.
 */
package com.prironia.account.password;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prironia.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  private View viewResetPassword;

  private View viewCancel;

  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredView(source, R.id.progress, "field 'progressBar'");
    view = Utils.findRequiredView(source, R.id.reset_password, "field 'resetPassword' and method 'onResetPasswordClicked'");
    target.resetPassword = view;
    // The binding keeps its own reference because unbind nulls target.resetPassword before it
    // detaches this listener.
    viewResetPassword = view;
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so a double
    // tap triggers onResetPasswordClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetPasswordClicked();
      }
    });
    target.emailOrPhoneView = Utils.findRequiredViewAsType(source, R.id.email_or_phone, "field 'emailOrPhoneView'", EditText.class);
    // The cancel button has no field on the activity; only its listener is bound, and viewCancel
    // is the sole reference used to remove it.
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onCancelClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on references that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.resetPassword = null;
    target.emailOrPhoneView = null;

    viewResetPassword.setOnClickListener(null);
    viewResetPassword = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
