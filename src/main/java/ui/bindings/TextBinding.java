/*
 * Binds the text layout, whose root is itself the TextView, so bind performs no child lookups and
 * needs no missing-view path.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import feature.views.R;

/**
 * ViewBinding for a simple text view.
 */
public final class TextBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;

  /**
   * Always the same object as rootView, since bind passes one view for both.
   */
  @NonNull public final TextView textView;

  private TextBinding(
      @NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBinding inflate(
      @NonNull LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView", because casting null to TextView would
    // succeed and let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new TextBinding((TextView) rootView, textView);
  }
}
