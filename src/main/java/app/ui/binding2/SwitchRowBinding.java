/*
 * Binds four required children, a label, a Divider, a SwitchCompat and a value text view, using
 * the caller's parent as the root. inflate adds the layout's views straight into parent and then
 * binds parent itself. For that reason the root field is a plain View, and getRoot returns the
 * container the caller passed in.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.base.R;

import view.Divider;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final Divider divider;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView value;

  private SwitchRowBinding(@NonNull View rootView, @NonNull TextView label,
      @NonNull Divider divider, @NonNull SwitchCompat toggle, @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.divider = divider;
    this.toggle = toggle;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views are added into it and it becomes the binding
    // root; null is rejected here before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the result to parent, so the
    // returned view is not kept.
    inflater.inflate(R.layout.m, parent);
    // The lookups search parent's whole subtree, so a view with a matching id that parent already
    // held can be the one found.
    return SwitchRowBinding.bind(parent);
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.s;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.Q;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.R;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.e0;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a plain View.
      return new SwitchRowBinding(rootView, label, divider, toggle, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
