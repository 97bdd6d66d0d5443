package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.stationBasedRental.R;

/**
 * Holds the views of one summary item layout, each looked up once by ID so callers avoid repeated
 * searches.
 */
public final class SummaryItemBinding implements ViewBinding {
   @NonNull
   private final LinearLayout root;

   @NonNull
   public final TextView timeText;

   @NonNull
   public final TextView priceText;

   @NonNull
   public final TextView distanceText;

   @NonNull
   public final TextView statusText;

   @NonNull
   public final FrameLayout detailContainer;

   @NonNull
   public final TextView valueText;

   @NonNull
   public final TextView labelText;

   @NonNull
   public final TextView noteText;

   private SummaryItemBinding(
      @NonNull LinearLayout root,
      @NonNull TextView timeText,
      @NonNull TextView priceText,
      @NonNull TextView distanceText,
      @NonNull TextView statusText,
      @NonNull FrameLayout detailContainer,
      @NonNull TextView valueText,
      @NonNull TextView labelText,
      @NonNull TextView noteText
   ) {
      this.root = root;
      this.timeText = timeText;
      this.priceText = priceText;
      this.distanceText = distanceText;
      this.statusText = statusText;
      this.detailContainer = detailContainer;
      this.valueText = valueText;
      this.labelText = labelText;
      this.noteText = noteText;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return root;
   }

   @NonNull
   public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      // The view is inflated unattached so that parent supplies layout params, and attaching is
      // left to the flag below; parent must not be null when attachToParent is true.
      View root = inflater.inflate(R.layout.summary_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // bind runs after addView, so a missing child still throws even though the root is already
      // in parent.
      return bind(root);
   }

   @NonNull
   public static SummaryItemBinding bind(@NonNull View rootView) {
      // Any missing child view breaks out to report its resource name.
      int id;
      // id always holds the last ID tried, so when a lookup fails the code after this block
      // reports exactly that view.
      missingId: {
        id = R.id.time_text;
        TextView timeText = ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
          break missingId;
        }

        id = R.id.price_text;
        TextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
          break missingId;
        }

        id = R.id.distance_text;
        TextView distanceText = ViewBindings.findChildViewById(rootView, id);
        if (distanceText == null) {
          break missingId;
        }

        id = R.id.status_text;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
          break missingId;
        }

        id = R.id.detail_container;
        FrameLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
        if (detailContainer == null) {
          break missingId;
        }

        id = R.id.value_text;
        TextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
          break missingId;
        }

        id = R.id.label_text;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
          break missingId;
        }

        id = R.id.note_text;
        TextView noteText = ViewBindings.findChildViewById(rootView, id);
        if (noteText == null) {
          break missingId;
        }

        // Reached only when all eight lookups found a view, which keeps every @NonNull field
        // non-null.
        return new SummaryItemBinding((LinearLayout) rootView, timeText, priceText, distanceText,
            statusText, detailContainer, valueText, labelText, noteText);
      }
      // getResourceName throws Resources.NotFoundException if id is not a known resource, and that
      // replaces the message below.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
