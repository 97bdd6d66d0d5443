/*
 * Assigns SelectProvinceActivity.provincesList from the provinces_list view, and clears it again
 * on unbind.
 */
package com.prironia.validation.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prironia.R;

public class SelectProvinceActivity_ViewBinding<T extends SelectProvinceActivity> implements Unbinder {
  protected T target;

  public SelectProvinceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.provincesList = Utils.a(source, R.id.provinces_list, "field 'provincesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind is one-shot: it nulls target, and a repeat call hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.provincesList = null;

    this.target = null;
  }
}
