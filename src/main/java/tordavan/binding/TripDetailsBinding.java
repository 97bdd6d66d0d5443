/*
 * Binds the views of the trip_details layout under a FrameLayout root. inflate builds the tree,
 * optionally attaches it to parent, and passes the root to bind, which looks up eleven children by
 * id in a fixed order and stores them in final fields. The first child not found stops the lookups
 * and ends in a NullPointerException naming its id; a child found with the wrong class fails with
 * ClassCastException instead.
 */
package tordavan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trip.configuration.R;

/**
 * This class holds the views of trip_details; selectedBackground is kept as a plain View.
 */
public final class TripDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper view, but it still needs its id in the layout or bind
   * fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as ConstraintLayout, so in this layout the extras button is a layout container, not a
   * Button widget.
   */
  @NonNull
  public final ConstraintLayout extrasButton;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final TextView textA;

  @NonNull
  public final TextView textB;

  @NonNull
  public final TextView priceFrequencyText;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final View selectedBackground;

  @NonNull
  public final ImageView selectionBox;

  @NonNull
  public final TextView totalPriceText;

  private TripDetailsBinding(@NonNull final FrameLayout rootView, @NonNull final Barrier barrier,
      @NonNull final ImageView imageView, @NonNull final ConstraintLayout extrasButton,
      @NonNull final LinearLayout infoRow, @NonNull final TextView textA,
      @NonNull final TextView textB, @NonNull final TextView priceFrequencyText,
      @NonNull final LinearLayout footerRow, @NonNull final View selectedBackground,
      @NonNull final ImageView selectionBox, @NonNull final TextView totalPriceText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageView = imageView;
    this.extrasButton = extrasButton;
    this.infoRow = infoRow;
    this.textA = textA;
    this.textB = textB;
    this.priceFrequencyText = priceFrequencyText;
    this.footerRow = footerRow;
    this.selectedBackground = selectedBackground;
    this.selectionBox = selectionBox;
    this.totalPriceText = totalPriceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attaching is left to addView below so the parent supplies layout parameters without the
    // inflater adding the view; parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDetailsBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The order below decides which id is reported: if barrier and textA are both missing, the
      // message names barrier.
      id = R.id.barrier;
      final Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.imageView;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.extrasButton;
      final ConstraintLayout extrasButton = ViewBindings.findChildViewById(rootView, id);
      if (extrasButton == null) {
        break missingId;
      }

      id = R.id.infoRow;
      final LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.textA;
      final TextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = R.id.textB;
      final TextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      id = R.id.priceFrequencyText;
      final TextView priceFrequencyText = ViewBindings.findChildViewById(rootView, id);
      if (priceFrequencyText == null) {
        break missingId;
      }

      id = R.id.footerRow;
      final LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.selectedBackground;
      // The selectedBackground is looked up as a plain View, so any widget type with this id satisfies the
      // binding.
      final View selectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectedBackground == null) {
        break missingId;
      }

      id = R.id.selectionBox;
      final ImageView selectionBox = ViewBindings.findChildViewById(rootView, id);
      if (selectionBox == null) {
        break missingId;
      }

      id = R.id.totalPriceText;
      final TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; all eleven children are non-null here, matching
      // their NonNull annotations.
      return new TripDetailsBinding((FrameLayout) rootView, barrier, imageView, extrasButton,
          infoRow, textA, textB, priceFrequencyText, footerRow, selectedBackground, selectionBox, totalPriceText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as package:id/totalPriceText when only the
    // last lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
