/*
 * Binds the package selector layout, whose root must be a ConstraintLayout, and exposes its title,
 * price and selector views plus the root itself. inflate always inflates detached, adds the view
 * to the parent only when asked, and finally calls bind on the new root. bind resolves the three
 * child ids in order and throws a NullPointerException naming the first one that is absent.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.vehiclepanel.R;

import map.panel.ui.vehicle.PackageSelectorView;

public final class PackageSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * This is the same object that getRoot returns; bind assigns it by casting rootView rather than
   * by looking up an id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final PackageSelectorView packageSelector;

  private PackageSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView priceText,
      @NonNull PackageSelectorView packageSelector) {
    this.rootLayout = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.priceText = priceText;
    this.packageSelector = packageSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PackageSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      id = R.id.package_selector_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs after the title lookup but before the price lookup. A root that is not a
      // ConstraintLayout therefore throws ClassCastException, even when later views are also
      // missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.package_selector_price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.package_selector_view;
      PackageSelectorView packageSelector = ViewBindings.findChildViewById(rootView, id);
      if (packageSelector == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so it and contentLayout end up holding
      // the same reference.
      return new PackageSelectorBinding((ConstraintLayout) rootView, titleText, contentLayout,
          priceText, packageSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PackageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root its layout params from the
    // parent. Attaching is then left to the explicit addView below.
    View root = inflater.inflate(R.layout.package_selector, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
