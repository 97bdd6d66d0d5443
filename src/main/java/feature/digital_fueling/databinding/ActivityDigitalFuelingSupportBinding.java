/*
 * Turns the inflated fueling_settings view tree into one object with typed fields. Both inflate
 * overloads end in bind: the one-argument form passes no parent, and the three-argument form
 * inflates detached and adds the view to parent only when asked. bind resolves the children one by
 * one in a labeled block. It either builds the binding from all of them or throws with the name of
 * the first id it could not find. Callers read the public final fields directly, and no state is
 * kept in static fields or shared between instances.
 */
package feature.digital_fueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digital_fueling.R;

import view.ButtonWithLoading;
import view.ColoredToolbar;
import view.Divider;

/**
 * Binding for the fueling_settings layout with seventeen required child views; bind fails on the
 * first one missing.
 */
public final class ActivityDigitalFuelingSupportBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout and returned by getRoot. It is not one of the
   * seventeen looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout creditsContainer;

  @NonNull
  public final RadioButton primaryRadio;

  @NonNull
  public final ConstraintLayout bankTransferContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Divider is a view class from the view package. Each lookup result is cast to the declared type
   * on assignment, so the view with id divider must be a Divider at run time.
   */
  @NonNull
  public final Divider divider;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ConstraintLayout fuelPinContainer;

  @NonNull
  public final TextView fuelTypeTitle;

  @NonNull
  public final TextView fuelType;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RadioButton secondaryRadio;

  @NonNull
  public final ButtonWithLoading submitButton;

  @NonNull
  public final ColoredToolbar toolbar;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView hintText;

  /**
   * Only bind calls this constructor, and only after all seventeen lookups returned non-null
   * views, so every field is set to a real view.
   */
  private ActivityDigitalFuelingSupportBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout creditsContainer, @NonNull RadioButton primaryRadio,
      @NonNull ConstraintLayout bankTransferContainer, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull Divider divider,
      @NonNull TextView headerText, @NonNull ConstraintLayout fuelPinContainer,
      @NonNull TextView fuelTypeTitle, @NonNull TextView fuelType, @NonNull TextView captionText,
      @NonNull ImageView iconImage, @NonNull RadioButton secondaryRadio,
      @NonNull ButtonWithLoading submitButton, @NonNull ColoredToolbar toolbar,
      @NonNull TextView noteText, @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.creditsContainer = creditsContainer;
    this.primaryRadio = primaryRadio;
    this.bankTransferContainer = bankTransferContainer;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.headerText = headerText;
    this.fuelPinContainer = fuelPinContainer;
    this.fuelTypeTitle = fuelTypeTitle;
    this.fuelType = fuelType;
    this.captionText = captionText;
    this.iconImage = iconImage;
    this.secondaryRadio = secondaryRadio;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.noteText = noteText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityDigitalFuelingSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so XML layout params on the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalFuelingSupportBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; attaching happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fueling_settings, parent, false);
    // With attachToParent false, the parent, if given, only supplies layout params for the
    // inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalFuelingSupportBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order; the first null stops the chain and leaves its id for the
    // error message below.
    missingId: {
      // Each assignment casts the found view to its declared type. A view with the right id but
      // another class throws ClassCastException rather than the missing-view error below.
      id = R.id.content_layout;
      ConstraintLayout creditsContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditsContainer == null) {
        break missingId;
      }

      // content_layout above is stored as creditsContainer, so the field name and the layout id
      // differ.
      id = R.id.primary_radio;
      RadioButton primaryRadio = ViewBindings.findChildViewById(rootView, id);
      if (primaryRadio == null) {
        break missingId;
      }

      // second_layout is stored as bankTransferContainer, another field whose name differs from
      // its id.
      id = R.id.second_layout;
      ConstraintLayout bankTransferContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankTransferContainer == null) {
        break missingId;
      }

      // The field titleText is found under the id settings_title, not title_text, so renaming
      // either side breaks the lookup.
      id = R.id.settings_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.divider;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // footer_layout is stored as fuelPinContainer.
      id = R.id.footer_layout;
      ConstraintLayout fuelPinContainer = ViewBindings.findChildViewById(rootView, id);
      if (fuelPinContainer == null) {
        break missingId;
      }

      // label_text feeds fuelTypeTitle and value_text feeds fuelType; neither field is named after
      // its id.
      id = R.id.label_text;
      TextView fuelTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeTitle == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView fuelType = ViewBindings.findChildViewById(rootView, id);
      if (fuelType == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.secondary_radio;
      RadioButton secondaryRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRadio == null) {
        break missingId;
      }

      id = R.id.submit_button;
      ButtonWithLoading submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // toolbar is looked up like any other child, so a ColoredToolbar with this id must exist
      // inside the root.
      id = R.id.toolbar;
      ColoredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Assumes the inflated root is a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new ActivityDigitalFuelingSupportBinding((ConstraintLayout) rootView, creditsContainer, primaryRadio,
          bankTransferContainer, titleText, descriptionText, divider, headerText, fuelPinContainer, fuelTypeTitle,
          fuelType, captionText, iconImage, secondaryRadio, submitButton, toolbar, noteText,
          hintText);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message; an id
    // with no resource would itself throw here.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers that catch other exception types
    // will not intercept a layout that lacks one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
