/*
 * Looks up four views by id inside a source view and stores them on a FuelingActivity's fields,
 * then clears those fields again. The constructor does all binding, and unbind may run only once,
 * because it nulls the stored target at the end and a second call then throws.
 */
package com.prironia.trip.information.fueling.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prironia.R;

public class FuelingActivity_ViewBinding<T extends FuelingActivity> implements Unbinder {
  protected T target;

  public FuelingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent from source, and the quoted field name is
    // used in that error message.
    target.fuelCardIcon = Utils.findRequiredViewAsType(source, R.id.fuel_card_icon, "field 'fuelCardIcon'", ImageView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.howToInstructions = Utils.findRequiredViewAsType(source, R.id.how_to_instructions, "field 'howToInstructions'", TextView.class);
    target.information = Utils.findRequiredView(source, R.id.information, "field 'information'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fuelCardIcon = null;
    target.progress = null;
    target.howToInstructions = null;
    target.information = null;

    this.target = null;
  }
}
