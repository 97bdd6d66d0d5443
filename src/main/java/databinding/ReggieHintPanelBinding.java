/*
 * Binds the hint panel layout, whose root view must be a FrameLayout and which exposes no child
 * views; inflate creates the layout and bind wraps its root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import feature.reggie_onboarding.R;

/**
 * ViewBinding for reggie_hint_panel.xml.
 */
public final class ReggieHintPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ReggieHintPanelBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReggieHintPanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand only when asked, so parent must be non-null
    // in that case; the returned root is the layout's own root, not parent.
    View root = inflater.inflate(R.layout.reggie_hint_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReggieHintPanelBinding bind(@NonNull View rootView) {
    return new ReggieHintPanelBinding((FrameLayout) rootView);
  }
}
