/*
 * Wraps a layout whose root view is itself the MasterDetailTextView, so the binding holds no child
 * views; inflate creates it detached from any parent and bind casts the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import feature.payment.R;
import view.MasterDetailTextView;

/**
 * ViewBinding for view_master_detail_text.xml: a row that is a MasterDetailTextView itself.
 */
public final class ViewMasterDetailTextBinding implements ViewBinding {
  @NonNull
  private final MasterDetailTextView rootView;

  private ViewMasterDetailTextBinding(@NonNull MasterDetailTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MasterDetailTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMasterDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_master_detail_text, null, false));
  }

  @NonNull
  public static ViewMasterDetailTextBinding bind(@NonNull View rootView) {
    // A root that is not a MasterDetailTextView makes this cast throw ClassCastException.
    return new ViewMasterDetailTextBinding((MasterDetailTextView) rootView);
  }
}
