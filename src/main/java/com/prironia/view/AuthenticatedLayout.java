/*
 * Shows either a login-required view or one content child, depending on an authenticated flag. The
 * constructor inflates the login view first, so the content declared in XML becomes child 1.
 * onLayout checks for exactly two children, stores the content view and applies the flag on every
 * layout pass. setAuthenticated stores the flag and applies it at once only after that first
 * layout. In the layout editor the flag starts true, so the preview shows the content.
 */
package com.prironia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.prironia.R;
import com.prironia.utils.Logger;

/**
 * A layout that wraps a login-protected child whos visibility depends on the current logged-in status.
 */
public class AuthenticatedLayout extends FrameLayout {

    private final View loginRequiredView;
    private boolean authenticated;
    private View contentView;

    public AuthenticatedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            authenticated = true;
        }

        inflate(getContext(), R.layout.login_required, this);
        loginRequiredView = findViewById(R.id.login_required);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Exactly two children are allowed: the inflated login view and one content child; any
        // other count throws during layout.
        if (getChildCount() != 2) {
            throw new IllegalArgumentException("An AuthenticatedLayout can only contain"
                    + " child. childCount: " + getChildCount());
        }

        // Index 1, because the login view was added as child 0 in the constructor.
        contentView = getChildAt(1);
        // contentView exists only after the first layout; a state set earlier by
        // setAuthenticated is applied here.
        updateVisibility();
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
        // Before the first layout contentView is null, so the flag is only stored here and
        // onLayout applies it later.
        if (contentView != null) {
            updateVisibility();
        }
    }

    private void updateVisibility() {
        Logger.log("Updating visibility. authenticated: " + authenticated);
        if (authenticated) {
            loginRequiredView.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
        } else {
            loginRequiredView.setVisibility(VISIBLE);
            contentView.setVisibility(GONE);
        }
    }

    /**
     * The listener is attached to the whole login-required view, so a tap anywhere on it triggers
     * the listener.
     */
    public void setOnLoginRequestedListener(View.OnClickListener listener) {
        loginRequiredView.setOnClickListener(listener);
    }
}
