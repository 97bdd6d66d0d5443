/*
 * Binds a RelativeLayout-rooted layout to five required children: a separator view, a label, a
 * hint text view, and a TextInputEditText together with its TextInputLayout. inflate creates the
 * tree without attaching it, attaches it only when asked, and then delegates to bind. bind checks
 * the children in a fixed order and stops at the first one it cannot find. A successful bind
 * yields non-null references to every child.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import core.base.R;

public final class InputFieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView hint;

  private InputFieldBinding(@NonNull RelativeLayout rootView, @NonNull View separator,
      @NonNull TextView label, @NonNull TextInputEditText input,
      @NonNull TextInputLayout inputLayout, @NonNull TextView hint) {
    this.rootView = rootView;
    this.separator = separator;
    this.label = label;
    this.input = input;
    this.inputLayout = inputLayout;
    this.hint = hint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView separates building the view from adding it,
    // while parent can still size the new root.
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return InputFieldBinding.bind(root);
  }

  @NonNull
  public static InputFieldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in the order written. If both the label and the hint are missing, only R.id.q is
    // reported, because it is checked first.
    missingId: {
      id = R.id.a;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.q;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.C;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.D;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.E;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, since getRoot promises that type; a different root type
      // throws ClassCastException here.
      return new InputFieldBinding((RelativeLayout) rootView, separator, label, input, inputLayout,
          hint);
    }
    // The exception carries the resource name of the first child that was not found, not a list of
    // every missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
