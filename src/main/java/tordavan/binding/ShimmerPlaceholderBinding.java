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

/**
 * Holds the views of the shimmer_placeholder layout; nineteen children are looked up and every one
 * is required.
 */
public final class ShimmerPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout placeholderLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View divider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ShimmerLayout detailShimmer;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final ShimmerLayout extraShimmer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ShimmerLayout nameShimmer;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ShimmerLayout priceShimmer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  private ShimmerPlaceholderBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatar,
      @NonNull ImageView logo, @NonNull ConstraintLayout placeholderLayout,
      @NonNull TextView amountText, @NonNull LinearLayout actionRow, @NonNull TextView dateText,
      @NonNull View divider, @NonNull View bottomDivider, @NonNull ConstraintLayout footer,
      @NonNull TextView detailText, @NonNull ShimmerLayout detailShimmer,
      @NonNull TextView extraText, @NonNull ShimmerLayout extraShimmer,
      @NonNull TextView nameText, @NonNull ShimmerLayout nameShimmer,
      @NonNull TextView priceText, @NonNull ShimmerLayout priceShimmer,
      @NonNull TextView statusText, @NonNull TextView titleText,
      @NonNull View topDivider) {
    this.root = root;
    this.avatar = avatar;
    this.logo = logo;
    this.placeholderLayout = placeholderLayout;
    this.amountText = amountText;
    this.actionRow = actionRow;
    this.dateText = dateText;
    this.divider = divider;
    this.bottomDivider = bottomDivider;
    this.footer = footer;
    this.detailText = detailText;
    this.detailShimmer = detailShimmer;
    this.extraText = extraText;
    this.extraShimmer = extraShimmer;
    this.nameText = nameText;
    this.nameShimmer = nameShimmer;
    this.priceText = priceText;
    this.priceShimmer = priceShimmer;
    this.statusText = statusText;
    this.titleText = titleText;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached only on request; attaching with a null parent throws.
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
    // Lookups proceed in a fixed order and stop at the first missing view, whose id is then
    // reported.
    missingId: {
      id = R.id.shimmer_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Ids such as divider, icon, header_layout and separator are also used by SummaryRowBinding,
      // so renaming them in one layout affects the other binding's lookups.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // The view with id icon is exposed as logo, so the field name does not match the id.
      id = R.id.icon;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.name_shimmer;
      ShimmerLayout nameShimmer = ViewBindings.findChildViewById(rootView, id);
      if (nameShimmer == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.price_shimmer;
      ShimmerLayout priceShimmer = ViewBindings.findChildViewById(rootView, id);
      if (priceShimmer == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.detail_shimmer;
      ShimmerLayout detailShimmer = ViewBindings.findChildViewById(rootView, id);
      if (detailShimmer == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.extra_shimmer;
      ShimmerLayout extraShimmer = ViewBindings.findChildViewById(rootView, id);
      if (extraShimmer == null) {
        break missingId;
      }

      // The separator id is bound to topDivider here while divider is bound to the divider field.
      id = R.id.separator;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.action_row;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the order of arguments must match the
      // constructor, since several share the same types and a swap would compile silently.
      return new ShimmerPlaceholderBinding((ConstraintLayout) rootView, avatar, logo,
          placeholderLayout, amountText, actionRow, dateText, divider, bottomDivider, footer,
          detailText, detailShimmer, extraText, extraShimmer, nameText, nameShimmer, priceText,
          priceShimmer, statusText, titleText, topDivider);
    }
    // Reached only after a break, so id always holds the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
