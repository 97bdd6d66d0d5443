package welronia.binding;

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
public final class FuelingSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RadioButton primaryRadio;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Divider divider;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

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

  private FuelingSettingsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RadioButton primaryRadio,
      @NonNull ConstraintLayout secondLayout, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull Divider divider,
      @NonNull TextView headerText, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView captionText,
      @NonNull ImageView iconImage, @NonNull RadioButton secondaryRadio,
      @NonNull ButtonWithLoading submitButton, @NonNull ColoredToolbar toolbar,
      @NonNull TextView noteText, @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.primaryRadio = primaryRadio;
    this.secondLayout = secondLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.headerText = headerText;
    this.footerLayout = footerLayout;
    this.labelText = labelText;
    this.valueText = valueText;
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
  public static FuelingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so XML layout params on the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; attaching happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fueling_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelingSettingsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order; the first null stops the chain and leaves its id for the
    // error message below.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.primary_radio;
      RadioButton primaryRadio = ViewBindings.findChildViewById(rootView, id);
      if (primaryRadio == null) {
        break missingId;
      }

      id = R.id.second_layout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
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

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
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
      return new FuelingSettingsBinding((ConstraintLayout) rootView, contentLayout, primaryRadio,
          secondLayout, titleText, descriptionText, divider, headerText, footerLayout, labelText,
          valueText, captionText, iconImage, secondaryRadio, submitButton, toolbar, noteText,
          hintText);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message; an id
    // with no resource would itself throw here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
