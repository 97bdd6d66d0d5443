/*
 * Sets the searchField EditText of a SearchDelegate from the source view with Utils.a and the
 * search id; unbind nulls that field and the target, and a repeat unbind throws
 * IllegalStateException.
 */
package com.prironia.search.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.prironia.R;

public class SearchDelegate_ViewBinding<T extends SearchDelegate> implements Unbinder {
  protected T target;

  public SearchDelegate_ViewBinding(T target, View source) {
    this.target = target;

    target.searchField = butterknife.internal.Utils.a(source, R.id.search, "field 'searchField'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchField = null;

    this.target = null;
  }
}
