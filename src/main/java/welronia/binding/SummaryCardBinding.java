/*
 * Binds the summary card layout: a ConstraintLayout root holding a card, a divider, two icons and
 * four text views. inflate inflates the layout, optionally attaches it, and passes its root to
 * bind. bind resolves the eight children in a fixed order and throws on the first absent one.
 * Several fields are bound from ids whose names differ from the field names, so the id, not the
 * field name, decides which view a field refers to.
 */
package welronia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digital_fueling.R;

import view.Divider;

public final class SummaryCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Divider divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private SummaryCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull CardView cardView,
      @NonNull Divider divider, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView valueText,
      @NonNull TextView unitText) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.valueText = valueText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the card root, not the parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.divider;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // titleText comes from label_text, and subtitleText below comes from value_text.
      id = R.id.label_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      // rightIcon is the view with id icon_image. valueText below is the view with id input_field,
      // which must be a TextView or a subclass, or the assignment throws ClassCastException.
      id = R.id.icon_image;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.input_field;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      return new SummaryCardBinding((ConstraintLayout) rootView, cardView, divider, titleText,
          subtitleText, leftIcon, rightIcon, valueText, unitText);
    }
    // If the card view and divider exist but label_text does not, id is R.id.label_text and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
