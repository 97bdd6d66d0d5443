/*
 * Inflates the web view screen's layout and looks up each of its views once by id, keeping them as
 * fields the screen reads directly. inflate() is the only way to create a binding, because the
 * constructor is private.
 */
package core.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import core.webview.R;

/**
 * Binding for the web view screen: the toolbar with its title, the progress bar, the web view in
 * its refresh layout, the frame shown instead of it, the error bar and the full-screen back icon.
 */
public final class ActivityBaseWebviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView title;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final WebView webView;

    @NonNull
    public final FrameLayout auxiliaryFrame;

    @NonNull
    public final TextView bottomBar;

    @NonNull
    public final ImageView icon;

    /**
     * Every lookup happens once, here. The layout must contain each id, because the fields are
     * declared non-null.
     */
    private ActivityBaseWebviewBinding(@NonNull FrameLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.title = root.findViewById(R.id.title);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.refreshLayout = root.findViewById(R.id.refresh_layout);
        this.webView = root.findViewById(R.id.web_view);
        this.auxiliaryFrame = root.findViewById(R.id.auxiliary_frame);
        this.bottomBar = root.findViewById(R.id.bottom_bar);
        this.icon = root.findViewById(R.id.icon);
    }

    /**
     * Returns the root typed as FrameLayout, which meets ViewBinding's getRoot contract.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the caller attaches the
        // root, for example through setContentView. The layout's root must be a FrameLayout, or
        // the cast throws ClassCastException.
        View root = inflater.inflate(R.layout.activity_base_webview, null, false);
        return new ActivityBaseWebviewBinding((FrameLayout) root);
    }
}
