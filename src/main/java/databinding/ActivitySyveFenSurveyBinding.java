/*
 * Turns the end-of-rental survey layout into one object with typed references to its views.
 * inflate creates the view tree with no parent and passes it to bind. bind finds five required
 * views in order and builds one object around them. The home button is grouped into the nested
 * RatingLayout object, but bind finds it by searching from the outer root, like the other views. A
 * missing view stops bind at that ID and throws a NullPointerException with the ID's resource
 * name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import feature.survey.R;

/**
 * ViewBinding for activity_syve_fen_survey.xml: the end of rental survey's rating, feedback, home
 * button (in its rating layout), loading and error views.
 */
public final class ActivitySyveFenSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final RatingLayout ratingLayout;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View errorView;

  /** The included rating layout's views. */
  public static final class RatingLayout {
    @NonNull
    public final Button homeButton;

    /**
     * Package-private, so only code in this package, such as bind, creates a RatingLayout.
     */
    RatingLayout(@NonNull Button homeButton) {
      this.homeButton = homeButton;
    }
  }

  private ActivitySyveFenSurveyBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar,
      @NonNull EditText feedbackInput, @NonNull RatingLayout ratingLayout, @NonNull View loadingView,
      @NonNull View errorView) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.feedbackInput = feedbackInput;
    this.ratingLayout = ratingLayout;
    this.loadingView = loadingView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyveFenSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is left
    // unattached for the caller to place.
    return bind(inflater.inflate(R.layout.activity_syve_fen_survey, null, false));
  }

  @NonNull
  public static ActivitySyveFenSurveyBinding bind(@NonNull View rootView) {
    // The initial 0 is always overwritten before any break can happen, so the error message never
    // looks up ID 0.
    int id = 0;
    missingId: {
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      id = R.id.feedback_input;
      EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }
      // The home button is searched for from the outer root, not from an included view. It is
      // wrapped in a RatingLayout only when the binding object is built.
      id = R.id.home_button;
      Button homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Reached only when all five lookups found a view. The cast requires the layout's root to be
      // a LinearLayout.
      return new ActivitySyveFenSurveyBinding((LinearLayout) rootView, ratingBar, feedbackInput,
          new RatingLayout(homeButton), loadingView, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
