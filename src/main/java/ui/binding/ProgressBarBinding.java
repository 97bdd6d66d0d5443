package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * This class binds the ProgressBar view to the view binding.
 */
public final class ProgressBarBinding implements ViewBinding {
    @NonNull private final ProgressBar root;

    /**
     * Constructor
     *
     * @param root The root view.
     * @param progressBar The progress bar.
     */
    private ProgressBarBinding(@NonNull ProgressBar root, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    /**
     * Returns the root view.
     *
     * @return The root view.
     */
    @Override
    @NonNull
    public ProgressBar getRoot() {
        return root;
    }

    /**
     * Binds the given root view to a ProgressBarBinding instance.
     *
     * @param rootView The root view.
     * @return A new ProgressBarBinding instance.
     */
    @NonNull
    public static ProgressBarBinding bind(@NonNull View rootView) {
        // Explicit null check despite @NonNull, for callers that ignore the annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The root view is the progress bar, so root and progressBar refer to the same view; a
            // different view type throws ClassCastException.
            ProgressBar progressBar = (ProgressBar)rootView;
            return new ProgressBarBinding((ProgressBar)rootView, progressBar);
        }
    }

    @NonNull public final ProgressBar progressBar;
}
