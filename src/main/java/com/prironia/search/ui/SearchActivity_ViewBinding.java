/*
 * Sets SearchActivity's smoothProgressBar field from the source view with Utils.a, given the
 * progress id and the SmoothProgressBar class; unbind clears that field and the target, and
 * calling it again throws IllegalStateException.
 */
package com.prironia.search.ui;

import android.view.View;

import butterknife.Unbinder;

import com.prironia.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.smoothProgressBar = butterknife.internal.Utils.a(source, R.id.progress, "field 'smoothProgressBar'", SmoothProgressBar.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smoothProgressBar = null;

    this.target = null;
  }
}
