/*
 * Turns the imprint content layout into one object. The layout's root is a FrameLayout and no
 * child views are exposed, so bind only casts the root and wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import privacy.R;

/**
 * ViewBinding for imprint_content.xml.
 */
public final class ImprintContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ImprintContentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImprintContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters that suit
    // parent. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.imprint_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImprintContentBinding bind(@NonNull View rootView) {
    // The cast requires the root to be a FrameLayout; nothing else is checked.
    return new ImprintContentBinding((FrameLayout) rootView);
  }
}
