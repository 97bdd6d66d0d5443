/*
 * Holds a typed reference to the single MasterDetailTextView of the item_master_detail layout.
 * bind looks that view up under a given root and throws if it is absent. inflate adds the layout's
 * views straight into a parent and then binds the parent itself, so the parent becomes the
 * binding's root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.trips.views.R;

import view.MasterDetailTextView;

public final class ItemMasterDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MasterDetailTextView masterDetailText;

  private ItemMasterDetailBinding(@NonNull View rootView,
      @NonNull MasterDetailTextView masterDetailText) {
    this.rootView = rootView;
    this.masterDetailText = masterDetailText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMasterDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break to the shared error path below, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.masterDetailText;
      MasterDetailTextView masterDetailText = ViewBindings.findChildViewById(rootView, id);
      if (masterDetailText == null) {
        break missingId;
      }

      return new ItemMasterDetailBinding(rootView, masterDetailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMasterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_master_detail, parent);
    return bind(parent);
  }
}
