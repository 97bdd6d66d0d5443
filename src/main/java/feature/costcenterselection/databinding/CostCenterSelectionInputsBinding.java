/*
 * Gives typed access to the cost center inputs section: a title and description, a container and a
 * spinner for picking a cost center, and two text inputs. It has no inflate method and only binds
 * a view that already exists; in the shown code, ActivityCostCenterSelectionBinding.bind creates
 * it from the view found under the inputs id. bind checks six ids in a fixed order and throws on
 * the first one missing.
 */
package feature.costcenterselection.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.costcenterselection.R;
import view.edittext.TextInputView;

/**
 * Binds the cost center selection's inputs (layout cost_center_selection_inputs): the texts, the
 * cost center list and the two text inputs.
 */
public final class CostCenterSelectionInputsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout costCenterSelection;

  @NonNull
  public final Spinner spinner;

  /**
   * Looked up under the id input_custom_cost_center, so this field's name does not match its id in
   * the layout.
   */
  @NonNull
  public final TextInputView enterCostCenter;

  @NonNull
  public final TextInputView optionalRemarks;

  private CostCenterSelectionInputsBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView description, @NonNull FrameLayout costCenterSelection, @NonNull Spinner spinner,
      @NonNull TextInputView enterCostCenter, @NonNull TextInputView optionalRemarks) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.costCenterSelection = costCenterSelection;
    this.spinner = spinner;
    this.enterCostCenter = enterCostCenter;
    this.optionalRemarks = optionalRemarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CostCenterSelectionInputsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, if spinner is missing while the three views before
    // it exist, id still holds R.id.spinner when the block is left, and the message names that id.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.cost_center_selection;
      FrameLayout costCenterSelection = ViewBindings.findChildViewById(rootView, id);
      if (costCenterSelection == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.input_custom_cost_center;
      TextInputView enterCostCenter = ViewBindings.findChildViewById(rootView, id);
      if (enterCostCenter == null) {
        break missingId;
      }

      id = R.id.optional_remarks;
      TextInputView optionalRemarks = ViewBindings.findChildViewById(rootView, id);
      if (optionalRemarks == null) {
        break missingId;
      }

      // The cast makes a LinearLayout root a precondition: the inputs container in the parent
      // layout must be of that type, or this throws ClassCastException.
      return new CostCenterSelectionInputsBinding((LinearLayout) rootView, title, description,
          costCenterSelection, spinner, enterCostCenter, optionalRemarks);
    }
    // getResourceName turns the numeric id into its package-qualified name, of the form
    // package:id/name. It throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
