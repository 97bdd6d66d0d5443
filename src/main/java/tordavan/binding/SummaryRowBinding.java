/*
 * Binds the summary_row layout: a LinearLayout root with a ConstraintLayout header, an ImageView,
 * five TextViews and two plain View dividers. inflate builds the tree detached, attaches it on
 * request, and hands it to bind, which resolves all nine children by id and fails on the first one
 * absent. Several fields have names that differ from their ids, so the id-to-field mapping appears
 * only in bind.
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

public final class SummaryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from the separator id, while topDivider comes from the divider id.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView prebookedPackageDistancePrice;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView prebookedPackageSubtitleSecondLine;

  @NonNull
  public final TextView prebookedPackageBasePrice;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView valueText;

  private SummaryRowBinding(@NonNull LinearLayout root, @NonNull View bottomDivider,
      @NonNull ConstraintLayout header, @NonNull ImageView icon, @NonNull TextView prebookedPackageDistancePrice,
      @NonNull TextView noteText, @NonNull TextView prebookedPackageSubtitleSecondLine, @NonNull TextView prebookedPackageBasePrice,
      @NonNull View topDivider, @NonNull TextView valueText) {
    this.root = root;
    this.bottomDivider = bottomDivider;
    this.header = header;
    this.icon = icon;
    this.prebookedPackageDistancePrice = prebookedPackageDistancePrice;
    this.noteText = noteText;
    this.prebookedPackageSubtitleSecondLine = prebookedPackageSubtitleSecondLine;
    this.prebookedPackageBasePrice = prebookedPackageBasePrice;
    this.topDivider = topDivider;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is fine unless attachToParent is true, in which case addView throws.
    View root = inflater.inflate(R.layout.summary_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.header_layout;
      // header_layout is looked up first, so a root with none of these children reports
      // header_layout.
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.divider;
      // topDivider and bottomDivider are plain View, so bind checks only that views exist under
      // divider and separator, not their class.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.icon;
      // This is the same R.id.icon constant that ShimmerPlaceholderBinding maps to its logo field.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.prebooked_package_base_price;
      TextView prebookedPackageBasePrice = ViewBindings.findChildViewById(rootView, id);
      if (prebookedPackageBasePrice == null) {
        break missingId;
      }

      id = R.id.prebooked_package_subtitle_second_line;
      TextView prebookedPackageSubtitleSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (prebookedPackageSubtitleSecondLine == null) {
        break missingId;
      }

      id = R.id.row_value;
      // row_value feeds valueText and row_note feeds noteText. Their lookups are interleaved with
      // the prebooked_package ones.
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.prebooked_package_distance_price;
      TextView prebookedPackageDistancePrice = ViewBindings.findChildViewById(rootView, id);
      if (prebookedPackageDistancePrice == null) {
        break missingId;
      }

      id = R.id.row_note;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.separator;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Constructor arguments follow neither lookup nor id order. Five TextViews sit among them,
      // so a transposed pair compiles and shows text in the wrong view. The LinearLayout cast runs
      // after all nine lookups.
      return new SummaryRowBinding((LinearLayout) rootView, bottomDivider, header, icon, prebookedPackageDistancePrice,
          noteText, prebookedPackageSubtitleSecondLine, prebookedPackageBasePrice, topDivider, valueText);
    }
    // Example: a row missing only separator passes eight lookups, and then the message names
    // id/separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
