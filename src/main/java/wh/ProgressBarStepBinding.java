/*
 * Binds the progress_bar_step layout: a LinearLayout root holding a start segment and an end
 * segment view. inflate inflates the layout and passes its root to bind. bind looks up both
 * segments by id and builds the binding only when both exist; otherwise it throws naming the
 * missing id.
 */
package wh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import feature.reggie_onboarding.R;

/**
 * ViewBinding for progress_bar_step.xml.
 */
public final class ProgressBarStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View startSegment;

  @NonNull
  public final View endSegment;

  private ProgressBarStepBinding(@NonNull LinearLayout rootView,
      @NonNull View startSegment,
      @NonNull View endSegment) {
    this.rootView = rootView;
    this.startSegment = startSegment;
    this.endSegment = endSegment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarStepBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.progress_bar_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarStepBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the segment that was not found.
    // start_segment is checked first.
    missingId: {
      id = R.id.start_segment;
      View startSegment = ViewBindings.findChildViewById(rootView, id);
      if (startSegment == null) {
        break missingId;
      }

      id = R.id.end_segment;
      View endSegment = ViewBindings.findChildViewById(rootView, id);
      if (endSegment == null) {
        break missingId;
      }

      // The root has to be a LinearLayout; any other root type fails this cast.
      return new ProgressBarStepBinding((LinearLayout) rootView, startSegment, endSegment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
