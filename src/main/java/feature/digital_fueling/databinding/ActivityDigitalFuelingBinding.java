/*
 * Binds the views of the fueling-in-progress layout to typed fields for a screen with a
 * LinearLayout root. The inflate overloads inflate that layout, optionally attach it to a parent,
 * and pass the root to bind. bind looks up the seven child views by id and fails on the first one
 * that is absent. The binding then holds direct references, so callers reach the pump, flipper,
 * progress, step count, texts and toolbar without further lookups.
 */
package feature.digital_fueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welroNia.presentation.view.FuelingInProgressView;
import welroNia.presentation.view.StepCountView;
import welroNia.shell.presentation.view.EnablePumpView;

import feature.digital_fueling.R;

import view.ColoredToolbar;

public final class ActivityDigitalFuelingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EnablePumpView enablePump;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final FuelingInProgressView fuelingProgress;

  @NonNull
  public final StepCountView stepCount;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ColoredToolbar toolbar;

  private ActivityDigitalFuelingBinding(@NonNull LinearLayout rootLayout,
      @NonNull EnablePumpView enablePump, @NonNull ViewFlipper flipper,
      @NonNull FuelingInProgressView fuelingProgress, @NonNull StepCountView stepCount,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ColoredToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.enablePump = enablePump;
    this.flipper = flipper;
    this.fuelingProgress = fuelingProgress;
    this.stepCount = stepCount;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityDigitalFuelingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout is not attached and no container layout parameters
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalFuelingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself, so it returns the layout root rather than the parent
    // and bind gets that root. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fueling_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalFuelingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every break leaves id set to the lookup that failed and skips the return, so control falls
    // to the throw below. The block finishes only through the return, once all seven views are
    // found.
    missingId: {
      id = R.id.enable_pump;
      EnablePumpView enablePump = ViewBindings.findChildViewById(rootView, id);
      if (enablePump == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.fueling_progress;
      FuelingInProgressView fuelingProgress = ViewBindings.findChildViewById(rootView, id);
      if (fuelingProgress == null) {
        break missingId;
      }

      id = R.id.step_count;
      StepCountView stepCount = ViewBindings.findChildViewById(rootView, id);
      if (stepCount == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ColoredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDigitalFuelingBinding((LinearLayout) rootView, enablePump, flipper,
          fuelingProgress, stepCount, titleText, subtitleText, toolbar);
    }
    // For example, a missing flipper leaves id as R.id.flipper, and the message ends with its full
    // resource name in package:id/flipper form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
