/*
 * Gives typed access to the seven required children of the checkbox_row layout, whose root must be
 * a ConstraintLayout. inflate creates the row detached, optionally adds it to parent, and binds
 * the new root. bind resolves the children in a fixed order, from the top divider to the checkbox.
 * It stops at the first missing one and reports its resource name in a NullPointerException. Both
 * dividers are typed as plain View, so any view class with those ids satisfies the lookup.
 */
package app.syvefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import feature.rental.end.R;

import view.Checkbox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckboxRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  @NonNull
  public final Checkbox checkbox;

  private CheckboxRowBinding(@NonNull ConstraintLayout rootLayoutView, @NonNull View topDivider,
      @NonNull AppCompatImageView icon, @NonNull TextView title, @NonNull View bottomDivider,
      @NonNull TextView subtitleView, @NonNull TextView caption, @NonNull Checkbox checkbox) {
    this.rootLayout = rootLayoutView;
    this.topDivider = topDivider;
    this.icon = icon;
    this.title = title;
    this.bottomDivider = bottomDivider;
    this.subtitle = subtitleView;
    this.caption = caption;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CheckboxRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Falling out through break leaves id on the lookup that failed. For example, if the row lacks
    // only its caption, the five earlier lookups pass and the exception message names the
    // checkbox_row_caption resource.
    missingId: {
      id = R.id.checkbox_row_top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.checkbox_row_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.checkbox_row_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.checkbox_row_bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.checkbox_row_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.checkbox_row_caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.checkbox_row_checkbox;
      // The view with this id must be the app's view.Checkbox type; otherwise the assignment from
      // the generic lookup fails with a ClassCastException rather than reaching the null check.
      Checkbox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      return new CheckboxRowBinding((ConstraintLayout) rootView, topDivider, icon, title,
          bottomDivider, subtitle, caption, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CheckboxRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value as the new row root; attaching happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.checkbox_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
