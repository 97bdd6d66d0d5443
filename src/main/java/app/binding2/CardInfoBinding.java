/*
 * Gives typed access to the views of the card_info layout, either by inflating that layout or by
 * binding a root that was already inflated. inflate builds the view tree and passes its root to
 * bind, which looks up six required children by ID in a fixed order and throws on the first one
 * that is absent. The finished object holds only final references, so callers read them after bind
 * returns.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.stationBasedRental.R;

public final class CardInfoBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout root;

   @NonNull
   public final ImageView iconImage;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final ImageView arrowImage;

   @NonNull
   public final TextView valueText;

   /**
    * Refers to the same view as root, because bind fills it by casting rootView itself rather than
    * by looking up a child.
    */
   @NonNull
   public final ConstraintLayout cardLayout;

   @NonNull
   public final TextView actionText;

   /**
    * Private, so the only way to get an instance is through bind, which hands over views only
    * after every lookup has succeeded.
    */
   private CardInfoBinding(
      @NonNull ConstraintLayout root,
      @NonNull ImageView iconImage,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull ImageView arrowImage,
      @NonNull TextView valueText,
      @NonNull ConstraintLayout cardLayout,
      @NonNull TextView actionText
   ) {
      this.root = root;
      this.iconImage = iconImage;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.arrowImage = arrowImage;
      this.valueText = valueText;
      this.cardLayout = cardLayout;
      this.actionText = actionText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return root;
   }

   /**
    * Inflates with attachToParent forced to false so the parent can supply layout parameters
    * without the view being added, then adds the view by hand when asked; a null parent with
    * attachToParent true fails at addView.
    */
   @NonNull
   public static CardInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      View root = inflater.inflate(R.layout.card_info, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CardInfoBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.icon_image;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        // Each missing lookup throws at once, so only the first absent ID in this order is
        // reported; a layout lacking both title_text and arrow_image reports title_text.
        if (iconImage == null) {
            // getResourceName returns the package:type/entry form of the ID, so the message names
            // the view instead of a bare integer.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.arrow_image;
        ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
        if (arrowImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.card_value_text;
        TextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a ConstraintLayout, and runs only after the
        // first five lookups have succeeded.
        ConstraintLayout cardLayout = (ConstraintLayout) rootView;
        id = R.id.action_text;
        TextView actionText = ViewBindings.findChildViewById(rootView, id);
        if (actionText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Passes rootView for both root and cardLayout, so getRoot() and cardLayout return one
        // object.
        return new CardInfoBinding((ConstraintLayout) rootView, iconImage, titleText, subtitleText,
                arrowImage, valueText, cardLayout, actionText);
    }
}
