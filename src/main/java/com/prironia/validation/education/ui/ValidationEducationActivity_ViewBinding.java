/*
 * Assigns ValidationEducationActivity's four view fields from the inflated layout by id, and sets
 * them back to null on unbind, after which the binding holds no target.
 */
package com.prironia.validation.education.ui;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prironia.R;

public class ValidationEducationActivity_ViewBinding<T extends ValidationEducationActivity> implements Unbinder {
  protected T target;

  /**
   * The type parameter lets the same binding serve any subclass of the activity.
   */
  public ValidationEducationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.a(source, R.id.validation_education_title, "field 'title'", TextView.class);
    target.actionButton = Utils.a(source, R.id.validation_education_action, "field 'actionButton'", AppCompatButton.class);
    target.illustration = Utils.a(source, R.id.validation_education_image, "field 'illustration'", AppCompatImageView.class);
    target.explanation = Utils.a(source, R.id.validation_education_helping_text, "field 'explanation'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.actionButton = null;
    target.illustration = null;
    target.explanation = null;

    this.target = null;
  }
}
