/*
 * Assigns SelectCountryActivity.countryList from the countries_list view of the inflated layout,
 * and sets it back to null on unbind.
 */
package com.prironia.validation.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prironia.R;

public class SelectCountryActivity_ViewBinding<T extends SelectCountryActivity> implements Unbinder {
  protected T target;

  public SelectCountryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.countryList = Utils.a(source, R.id.countries_list, "field 'countryList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.countryList = null;

    this.target = null;
  }
}
