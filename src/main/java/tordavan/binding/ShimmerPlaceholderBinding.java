/*
 * Binds the shimmer_placeholder layout, a ConstraintLayout root with twenty required children.
 * They include text, image and container views, three plain View backgrounds or badges, and four
 * ShimmerLayout views from the shimmerlayout library, each named after one of four package
 * TextViews. inflate creates the tree detached from the parent, optionally attaches it, and passes
 * it to bind. bind resolves every child by id once, in an order unrelated to the field or
 * constructor order, and fails on the first one absent. Callers then use the public final fields,
 * none of which is resolved again.
 */
package tordavan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trip.configuration.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView checkBox;

  /**
   * Bound from the icon id, not from an id named logo.
   */
  @NonNull
  public final ImageView logo;

  /**
   * A ConstraintLayout child found under the card id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView extrasTotal;

  @NonNull
  public final LinearLayout selectedExtrasList;

  @NonNull
  public final TextView adjustExtras;

  /**
   * Typed as plain View, so any widget under discount_badge satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View discountBadge;

  @NonNull
  public final View selectedPackageBackgroundExpanded;

  /**
   * A second inner ConstraintLayout, looked up last in bind.
   */
  @NonNull
  public final ConstraintLayout selectedPackageExtras;

  @NonNull
  public final TextView packageSubtitleFirstLine;

  /**
   * Held separately from packageSubtitleFirstLine; bind does not check how the two relate in the
   * layout.
   */
  @NonNull
  public final ShimmerLayout packageSubtitleFirstLineShimmer;

  @NonNull
  public final TextView packageSubtitleSecondLine;

  @NonNull
  public final ShimmerLayout packageSubtitleSecondLineShimmer;

  @NonNull
  public final TextView packageTitleName;

  @NonNull
  public final ShimmerLayout packageTitleNameShimmer;

  @NonNull
  public final TextView packagePrice;

  @NonNull
  public final ShimmerLayout packagePriceShimmer;

  @NonNull
  public final TextView extrasPreAuthorizationDescription;

  @NonNull
  public final TextView extrasTitle;

  @NonNull
  public final View selectedBackground;

  /**
   * Takes all twenty children plus the root. Many parameters are TextViews or ShimmerLayouts side
   * by side, so the call in bind must match this exact order.
   */
  private ShimmerPlaceholderBinding(@NonNull ConstraintLayout root, @NonNull ImageView checkBox,
      @NonNull ImageView logo, @NonNull ConstraintLayout card,
      @NonNull TextView extrasTotal, @NonNull LinearLayout selectedExtrasList, @NonNull TextView adjustExtras,
      @NonNull View discountBadge, @NonNull View selectedPackageBackgroundExpanded, @NonNull ConstraintLayout selectedPackageExtras,
      @NonNull TextView packageSubtitleFirstLine, @NonNull ShimmerLayout packageSubtitleFirstLineShimmer,
      @NonNull TextView packageSubtitleSecondLine, @NonNull ShimmerLayout packageSubtitleSecondLineShimmer,
      @NonNull TextView packageTitleName, @NonNull ShimmerLayout packageTitleNameShimmer,
      @NonNull TextView packagePrice, @NonNull ShimmerLayout packagePriceShimmer,
      @NonNull TextView extrasPreAuthorizationDescription, @NonNull TextView extrasTitle,
      @NonNull View selectedBackground) {
    this.root = root;
    this.checkBox = checkBox;
    this.logo = logo;
    this.card = card;
    this.extrasTotal = extrasTotal;
    this.selectedExtrasList = selectedExtrasList;
    this.adjustExtras = adjustExtras;
    this.discountBadge = discountBadge;
    this.selectedPackageBackgroundExpanded = selectedPackageBackgroundExpanded;
    this.selectedPackageExtras = selectedPackageExtras;
    this.packageSubtitleFirstLine = packageSubtitleFirstLine;
    this.packageSubtitleFirstLineShimmer = packageSubtitleFirstLineShimmer;
    this.packageSubtitleSecondLine = packageSubtitleSecondLine;
    this.packageSubtitleSecondLineShimmer = packageSubtitleSecondLineShimmer;
    this.packageTitleName = packageTitleName;
    this.packageTitleNameShimmer = packageTitleNameShimmer;
    this.packagePrice = packagePrice;
    this.packagePriceShimmer = packagePriceShimmer;
    this.extrasPreAuthorizationDescription = extrasPreAuthorizationDescription;
    this.extrasTitle = extrasTitle;
    this.selectedBackground = selectedBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout params. attachToParent true requires a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.shimmer_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.extras_title;
      // If the root holds none of these children, this first lookup fails and the error names
      // extras_title.
      TextView extrasTitle = ViewBindings.findChildViewById(rootView, id);
      if (extrasTitle == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.check_box;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The icon id is also used by SummaryRowBinding, so renaming it in one layout affects the
      // other binding's lookups.
      id = R.id.discount_badge;
      View discountBadge = ViewBindings.findChildViewById(rootView, id);
      if (discountBadge == null) {
        break missingId;
      }

      id = R.id.package_title_name;
      TextView packageTitleName = ViewBindings.findChildViewById(rootView, id);
      if (packageTitleName == null) {
        break missingId;
      }

      id = R.id.adjust_extras;
      TextView adjustExtras = ViewBindings.findChildViewById(rootView, id);
      if (adjustExtras == null) {
        break missingId;
      }

      id = R.id.extras_total;
      TextView extrasTotal = ViewBindings.findChildViewById(rootView, id);
      if (extrasTotal == null) {
        break missingId;
      }

      // The child with id icon is stored in the logo field, so this field's name does not match
      // its id.
      id = R.id.icon;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.extras_pre_authorization_description;
      TextView extrasPreAuthorizationDescription = ViewBindings.findChildViewById(rootView, id);
      if (extrasPreAuthorizationDescription == null) {
        break missingId;
      }

      id = R.id.package_title_name_shimmer;
      // All four ShimmerLayout lookups are required, and each is cast on assignment. A layout
      // without them fails with that shimmer id, and a plain view under the id throws
      // ClassCastException.
      ShimmerLayout packageTitleNameShimmer = ViewBindings.findChildViewById(rootView, id);
      if (packageTitleNameShimmer == null) {
        break missingId;
      }

      id = R.id.package_price;
      // package_price is looked up before package_price_shimmer, so if both are missing the error
      // names package_price.
      TextView packagePrice = ViewBindings.findChildViewById(rootView, id);
      if (packagePrice == null) {
        break missingId;
      }

      id = R.id.package_price_shimmer;
      ShimmerLayout packagePriceShimmer = ViewBindings.findChildViewById(rootView, id);
      if (packagePriceShimmer == null) {
        break missingId;
      }

      id = R.id.package_subtitle_first_line;
      // The subtitle lines and their ShimmerLayouts are looked up in text-then-shimmer pairs,
      // first line before second.
      TextView packageSubtitleFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (packageSubtitleFirstLine == null) {
        break missingId;
      }

      id = R.id.package_subtitle_first_line_shimmer;
      ShimmerLayout packageSubtitleFirstLineShimmer = ViewBindings.findChildViewById(rootView, id);
      if (packageSubtitleFirstLineShimmer == null) {
        break missingId;
      }

      id = R.id.package_subtitle_second_line;
      TextView packageSubtitleSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (packageSubtitleSecondLine == null) {
        break missingId;
      }

      id = R.id.package_subtitle_second_line_shimmer;
      ShimmerLayout packageSubtitleSecondLineShimmer = ViewBindings.findChildViewById(rootView, id);
      if (packageSubtitleSecondLineShimmer == null) {
        break missingId;
      }

      id = R.id.selected_background;
      // selected_background and selected_package_background_expanded are separate plain View
      // fields. bind requires both, but checks only that they are present, not their class.
      View selectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectedBackground == null) {
        break missingId;
      }

      id = R.id.selected_extras_list;
      // The extras list is typed LinearLayout, so any other container under this id throws
      // ClassCastException on assignment.
      LinearLayout selectedExtrasList = ViewBindings.findChildViewById(rootView, id);
      if (selectedExtrasList == null) {
        break missingId;
      }

      id = R.id.selected_package_background_expanded;
      View selectedPackageBackgroundExpanded = ViewBindings.findChildViewById(rootView, id);
      if (selectedPackageBackgroundExpanded == null) {
        break missingId;
      }

      id = R.id.selected_package_extras;
      ConstraintLayout selectedPackageExtras = ViewBindings.findChildViewById(rootView, id);
      if (selectedPackageExtras == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order. With eight TextViews and
      // four ShimmerLayouts, a transposed pair still compiles. The root is cast to
      // ConstraintLayout only after all twenty lookups succeed.
      return new ShimmerPlaceholderBinding((ConstraintLayout) rootView, checkBox, logo,
          card, extrasTotal, selectedExtrasList, adjustExtras, discountBadge, selectedPackageBackgroundExpanded, selectedPackageExtras,
          packageSubtitleFirstLine, packageSubtitleFirstLineShimmer, packageSubtitleSecondLine, packageSubtitleSecondLineShimmer, packageTitleName, packageTitleNameShimmer, packagePrice,
          packagePriceShimmer, extrasPreAuthorizationDescription, extrasTitle, selectedBackground);
    }
    // Example: if only selected_package_extras is missing, nineteen lookups succeed and the
    // message names that id, the last one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
