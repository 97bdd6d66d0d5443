/*
 * Wraps the inflated cost center selection layout in typed references. inflate builds the view
 * tree with no parent and hands it to bind, which looks up the toolbar, the inputs container and
 * both buttons by id. The toolbar and inputs views are passed on to their own bindings, so those
 * nested bind calls check their own children. The first lookup that finds nothing ends bind with
 * an exception naming that id.
 */
package feature.costcenterselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding2.ToolbarBinding2;
import feature.costcenterselection.R;

/**
 * Binds the cost center selection screen (layout activity_cost_center_selection): its toolbar,
 * inputs and two buttons.
 */
public final class ActivityCostCenterSelectionBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it, so any other root type
   * fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding2 toolbar;

  @NonNull
  public final CostCenterSelectionInputsBinding inputs;

  @NonNull
  public final Button proceedButton;

  @NonNull
  public final Button cancelOrSkipButton;

  private ActivityCostCenterSelectionBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding2 toolbar,
      @NonNull CostCenterSelectionInputsBinding inputs, @NonNull Button proceedButton,
      @NonNull Button cancelOrSkipButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.inputs = inputs;
    this.proceedButton = proceedButton;
    this.cancelOrSkipButton = cancelOrSkipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCostCenterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied and nothing is attached;
    // the caller must place getRoot() on screen itself.
    return bind(inflater.inflate(R.layout.activity_cost_center_selection, null, false));
  }

  @NonNull
  public static ActivityCostCenterSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing view's id,
    // and the code after the block turns that id into a name.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.inputs;
      View inputs = ViewBindings.findChildViewById(rootView, id);
      if (inputs == null) {
        break missingId;
      }

      id = R.id.proceed_button;
      Button proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.cancel_or_skip_button;
      Button cancelOrSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrSkipButton == null) {
        break missingId;
      }

      // The nested binds run only after all four lookups pass. A missing child inside inputs then
      // throws from CostCenterSelectionInputsBinding.bind, which also requires the inputs view to
      // be a LinearLayout.
      return new ActivityCostCenterSelectionBinding((LinearLayout) rootView, ToolbarBinding2.bind(toolbar),
          CostCenterSelectionInputsBinding.bind(inputs), proceedButton, cancelOrSkipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
