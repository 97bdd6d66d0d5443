/*
 * Gives typed access to the nine required child views of the progress_item layout, whose root must
 * be a LinearLayout. inflate builds the tree from the layout resource and passes it to bind. Only
 * bind checks the children, so calling bind on a view from another layout fails the same way. All
 * nine lookups must succeed before the binding is built.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.stationBasedRental.R;

public final class ProgressItemBinding implements ViewBinding {
   @NonNull
   private final LinearLayout root;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final ImageView startIcon;

   @NonNull
   public final TextView nameText;

   @NonNull
   public final TextView addressText;

   @NonNull
   public final ImageView endIcon;

   @NonNull
   public final TextView countText;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final TextView leftText;

   @NonNull
   public final TextView rightText;

   /**
    * Private, so every instance comes from bind and each field has passed its null check.
    */
   private ProgressItemBinding(
      @NonNull LinearLayout root,
      @NonNull TextView titleText,
      @NonNull ImageView startIcon,
      @NonNull TextView nameText,
      @NonNull TextView addressText,
      @NonNull ImageView endIcon,
      @NonNull TextView countText,
      @NonNull ProgressBar progressBar,
      @NonNull TextView leftText,
      @NonNull TextView rightText
   ) {
      this.root = root;
      this.titleText = titleText;
      this.startIcon = startIcon;
      this.nameText = nameText;
      this.addressText = addressText;
      this.endIcon = endIcon;
      this.countText = countText;
      this.progressBar = progressBar;
      this.leftText = leftText;
      this.rightText = rightText;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return root;
   }

   /**
    * Inflates with attachToParent forced to false so the parent can supply layout parameters, then
    * adds the view itself when asked; a null parent with attachToParent true fails at addView.
    */
   @NonNull
   public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      View root = inflater.inflate(R.layout.progress_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ProgressItemBinding bind(@NonNull View rootView) {
      // Any missing child view breaks out to report its resource name.
      int id;
      // id is reassigned before every lookup, so when a break leaves this block it still holds the
      // ID that just failed, for example progress_bar when the six views before it were found.
      missingId: {
        id = R.id.progress_title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.start_icon;
        ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
        if (startIcon == null) {
          break missingId;
        }

        id = R.id.name_text;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
          break missingId;
        }

        id = R.id.address_text;
        TextView addressText = ViewBindings.findChildViewById(rootView, id);
        if (addressText == null) {
          break missingId;
        }

        id = R.id.end_icon;
        ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
        if (endIcon == null) {
          break missingId;
        }

        id = R.id.count_text;
        TextView countText = ViewBindings.findChildViewById(rootView, id);
        if (countText == null) {
          break missingId;
        }

        id = R.id.progress_bar;
        // The declared ProgressBar type fixes the cast applied to the generic result, so a view
        // with this ID of another class throws ClassCastException here instead of breaking out.
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        id = R.id.left_text;
        TextView leftText = ViewBindings.findChildViewById(rootView, id);
        if (leftText == null) {
          break missingId;
        }

        id = R.id.right_text;
        TextView rightText = ViewBindings.findChildViewById(rootView, id);
        if (rightText == null) {
          break missingId;
        }

        // Throws ClassCastException when the root is not a LinearLayout, and is reached only after
        // all nine views were found.
        return new ProgressItemBinding((LinearLayout) rootView, titleText, startIcon, nameText,
            addressText, endIcon, countText, progressBar, leftText, rightText);
      }
      // Runs only after a break, since the block otherwise returns; the message names the first
      // missing ID in lookup order.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
