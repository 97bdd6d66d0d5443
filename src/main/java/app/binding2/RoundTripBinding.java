/*
 * Binds the round_trip layout to typed fields: two condition views with their titles, several
 * containers, and an icon with price and note text. inflate builds the view tree and passes its
 * root to bind. bind looks up ten required children in a fixed order inside a labeled block and
 * throws on the first one that is missing. The root LinearLayout is stored twice, as root and as
 * summaryLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.stationBasedRental.R;

import view.RoundTripConditionView;

public final class RoundTripBinding implements ViewBinding {
   @NonNull
   private final LinearLayout root;

   @NonNull
   public final LinearLayout outboundLayout;

   @NonNull
   public final FrameLayout frameContainer;

   @NonNull
   public final RoundTripConditionView outboundCondition;

   @NonNull
   public final RoundTripConditionView returnCondition;

   @NonNull
   public final TextView outboundTitle;

   @NonNull
   public final TextView returnTitle;

   /**
    * Refers to the same view as root, because bind fills it by casting rootView rather than by a
    * child lookup, so a change made through either field shows in the other.
    */
   @NonNull
   public final LinearLayout summaryLayout;

   @NonNull
   public final ConstraintLayout constraintContainer;

   @NonNull
   public final ImageView iconImage;

   @NonNull
   public final TextView priceText;

   @NonNull
   public final TextView noteText;

   /**
    * Private, so instances come only from bind, after every lookup has passed its null check.
    */
   private RoundTripBinding(
      @NonNull LinearLayout root,
      @NonNull LinearLayout outboundLayout,
      @NonNull FrameLayout frameContainer,
      @NonNull RoundTripConditionView outboundCondition,
      @NonNull RoundTripConditionView returnCondition,
      @NonNull TextView outboundTitle,
      @NonNull TextView returnTitle,
      @NonNull LinearLayout summaryLayout,
      @NonNull ConstraintLayout constraintContainer,
      @NonNull ImageView iconImage,
      @NonNull TextView priceText,
      @NonNull TextView noteText
   ) {
      this.root = root;
      this.outboundLayout = outboundLayout;
      this.frameContainer = frameContainer;
      this.outboundCondition = outboundCondition;
      this.returnCondition = returnCondition;
      this.outboundTitle = outboundTitle;
      this.returnTitle = returnTitle;
      this.summaryLayout = summaryLayout;
      this.constraintContainer = constraintContainer;
      this.iconImage = iconImage;
      this.priceText = priceText;
      this.noteText = noteText;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return root;
   }

   /**
    * Inflates with attachToParent forced to false so the parent can supply layout parameters, then
    * adds the view by hand when asked; a null parent with attachToParent true fails at addView.
    */
   @NonNull
   public static RoundTripBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      View root = inflater.inflate(R.layout.round_trip, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static RoundTripBinding bind(@NonNull View rootView) {
      // Any missing child view breaks out to report its resource name.
      int id;
      // id is set before each lookup, so a break leaves it holding the ID that failed; if
      // return_title is the first one missing, the message names return_title.
      missingId: {
        id = R.id.outbound_layout;
        LinearLayout outboundLayout = ViewBindings.findChildViewById(rootView, id);
        if (outboundLayout == null) {
          break missingId;
        }

        id = R.id.frame_container;
        FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
        if (frameContainer == null) {
          break missingId;
        }

        id = R.id.outbound_condition;
        // The declared RoundTripConditionView type fixes the cast applied to the generic result,
        // so a view with this ID of another class throws ClassCastException here instead of
        // returning null.
        RoundTripConditionView outboundCondition = ViewBindings.findChildViewById(rootView, id);
        if (outboundCondition == null) {
          break missingId;
        }

        id = R.id.return_condition;
        RoundTripConditionView returnCondition = ViewBindings.findChildViewById(rootView, id);
        if (returnCondition == null) {
          break missingId;
        }

        id = R.id.outbound_title;
        TextView outboundTitle = ViewBindings.findChildViewById(rootView, id);
        if (outboundTitle == null) {
          break missingId;
        }

        id = R.id.return_title;
        TextView returnTitle = ViewBindings.findChildViewById(rootView, id);
        if (returnTitle == null) {
          break missingId;
        }

        // Runs before the last four lookups, so a root that is not a LinearLayout throws
        // ClassCastException even when those views exist. It is never reached if an earlier lookup
        // broke out.
        LinearLayout summaryLayout = (LinearLayout) rootView;
        id = R.id.constraint_container;
        ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
        if (constraintContainer == null) {
          break missingId;
        }

        id = R.id.round_trip_icon_image;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
          break missingId;
        }

        id = R.id.round_trip_price_text;
        TextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
          break missingId;
        }

        id = R.id.round_trip_note_text;
        TextView noteText = ViewBindings.findChildViewById(rootView, id);
        if (noteText == null) {
          break missingId;
        }

        // rootView is passed for both root and summaryLayout, so the two fields share one object.
        return new RoundTripBinding((LinearLayout) rootView, outboundLayout, frameContainer,
            outboundCondition, returnCondition, outboundTitle, returnTitle, summaryLayout,
            constraintContainer, iconImage, priceText, noteText);
      }
      // Reached only through a break, because the block otherwise returns; getResourceName turns
      // the failed ID into its package:type/entry name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
