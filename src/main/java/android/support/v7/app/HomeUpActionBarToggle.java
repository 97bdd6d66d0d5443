package android.support.v7.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.prironia.analytics.Analytics;

/**
 * Drives a DrawerArrowDrawable placed in a Toolbar's navigation slot from the START drawer's
 * callbacks. While responsiveness is off, navigation clicks go to an optional listener instead of
 * toggling the drawer.
 */
public class HomeUpActionBarToggle implements DrawerLayout.DrawerListener {

    private static final String TAG = HomeUpActionBarToggle.class.getSimpleName();

    private final ActionBarDrawerToggle.Delegate mActivityImpl;

    private final DrawerLayout mDrawerLayout;

    private DrawerToggle mSlider;
    private boolean drawerCallbacksEnabled = true;

    private final int mOpenDrawerContentDescRes;
    private final int mCloseDrawerContentDescRes;
    private boolean mWarnedForDisplayHomeAsUp = false;

    private View.OnClickListener mToolbarNavigationClickListener;

    public HomeUpActionBarToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        // The delegate captures the toolbar's current icon and content description, so it must be
        // created before anything changes them.
        mActivityImpl = new ToolbarCompatDelegate(toolbar);
        // This replaces any navigation click listener already set on the toolbar. Use
        // setToolbarNavigationClickListener to get clicks while the toggle is unresponsive.
        toolbar.setNavigationOnClickListener(view -> {
            if (drawerCallbacksEnabled) {
                toggle();
            } else if (mToolbarNavigationClickListener != null) {
                mToolbarNavigationClickListener.onClick(view);
            }
        });

        mDrawerLayout = drawerLayout;

        mOpenDrawerContentDescRes = openDrawerContentDescRes;
        mCloseDrawerContentDescRes = closeDrawerContentDescRes;

        // Instantiate the DrawerArrowDrawable slider.
        mSlider = new HomeUpActionBarToggle.DrawerArrowDrawableToggle(activity, mActivityImpl.getActionBarThemedContext());
    }

    /**
     * Synchronize whatever indicator is used for the drawer toggle with the current
     * state of the layout.
     */
    public void syncState() {
        // Position 1 means fully open (arrow) and 0 means closed. It is set even when
        // unresponsive, so the drawable is correct once it is shown again.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mSlider.setPosition(1);
        } else {
            mSlider.setPosition(0);
        }

        if (drawerCallbacksEnabled) {
            setActionBarUpIndicator((Drawable) mSlider,
                    mDrawerLayout.isDrawerOpen(Gravity.START) ? mCloseDrawerContentDescRes : mOpenDrawerContentDescRes);
        }
    }

    /**
     * This method should be called by your Activity's
     * {@link Activity#onConfigurationChanged(Configuration) onConfigurationChanged} method.
     *
     * @param newConfig The new configuration
     */
    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    /**
     * This method should be called by your Activity's {@link Activity#onOptionsItemSelected(MenuItem)} method.
     * If it returns true, your onOptionsItemSelected method should return true and skip further
     * processing.
     *
     * @param item the MenuItem instance representing the selected menu item
     * @return true if the event was handled and further processing should not occur
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item is treated as not handled. Home clicks are consumed only while responsive.
        if (item != null && item.getItemId() == android.R.id.home && drawerCallbacksEnabled) {
            toggle();
            return true;
        }
        return false;
    }

    private void toggle() {
        // Checks visibility rather than open state, so a drawer that is partly slid out gets
        // closed rather than reopened.
        if (mDrawerLayout.isDrawerVisible(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Disable the drawer indicator properties and the drawer slide animations, where this indicator is shown
     *
     * @param responsive true to respond to drawer events, false to not listen.
     */
    public void setDrawerResponsive(boolean responsive) {
        // Repeated calls with the current value do nothing, so the indicator is not reset again.
        if (responsive != drawerCallbacksEnabled) {
            if (responsive) {
                setActionBarUpIndicator((Drawable) mSlider,
                        mDrawerLayout.isDrawerOpen(Gravity.START) ? mCloseDrawerContentDescRes : mOpenDrawerContentDescRes);
            } else {
                // A description resource of 0 makes the delegate restore the toolbar's original
                // navigation content description. The slider drawable stays installed.
                setActionBarUpIndicator((Drawable) mSlider, 0);
            }

            // The flag is updated after the indicator, but setActionBarUpIndicator does not read
            // it, so the order does not matter here.
            drawerCallbacksEnabled = responsive;
        }
    }

    /**
     * @return Whether the listener is responsive or not
     */
    public boolean isDrawerResponsive() {
        return drawerCallbacksEnabled;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if (drawerCallbacksEnabled) {
            onArrowAnimate(slideOffset);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (drawerCallbacksEnabled) {
            onArrowShow();
            setActionBarDescription(mCloseDrawerContentDescRes);

            // Tracked only while responsive, so openings while the toggle is disabled are not
            // counted.
            Analytics.track("menu");
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (drawerCallbacksEnabled) {
            onArrowHide();
            setActionBarDescription(mOpenDrawerContentDescRes);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    public void onArrowAnimate(float slideOffset) {
        // Clamps slide offsets to [0, 1]. For example, 1.2 becomes 1 and -0.1 becomes 0, which
        // also triggers the mirror change in setPosition.
        mSlider.setPosition(Math.min(1f, Math.max(0f, slideOffset)));
    }

    public void onArrowShow() {
        mSlider.setPosition(1);
    }

    public void onArrowHide() {
        mSlider.setPosition(0);
    }

    void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
        // The warning is logged at most once per instance. With ToolbarCompatDelegate,
        // isNavigationVisible always returns true, so it never fires.
        if (!mWarnedForDisplayHomeAsUp && !mActivityImpl.isNavigationVisible()) {
            Log.w(TAG, "DrawerToggle may not show up because NavigationIcon" +
                    " is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            mWarnedForDisplayHomeAsUp = true;
        }
        mActivityImpl.setActionBarUpIndicator(upDrawable, contentDescRes);
    }

    void setActionBarDescription(int contentDescRes) {
        mActivityImpl.setActionBarDescription(contentDescRes);
    }

    /**
     * Set a listener to be notified when the navigation icon is clicked.
     * This listener will only be called if the drawer toggle listener responsivity is disabled.
     *
     * @param listener Listener to set
     * @see Toolbar#setNavigationOnClickListener(View.OnClickListener)
     * @see #setDrawerResponsive(boolean)
     */
    public void setToolbarNavigationClickListener(View.OnClickListener listener) {
        mToolbarNavigationClickListener = listener;
    }

    interface DrawerToggle {

        void setPosition(float position);

    }

    static class ToolbarCompatDelegate implements ActionBarDrawerToggle.Delegate {

        final Toolbar mToolbar;
        final Drawable mDefaultUpIndicator;
        final CharSequence mDefaultContentDescription;

        ToolbarCompatDelegate(Toolbar toolbar) {
            mToolbar = toolbar;
            mDefaultUpIndicator = toolbar.getNavigationIcon();
            mDefaultContentDescription = toolbar.getNavigationContentDescription();
        }

        @Override
        public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
            mToolbar.setNavigationIcon(upDrawable);
            setActionBarDescription(contentDescRes);
        }

        @Override
        public void setActionBarDescription(int contentDescRes) {
            // 0 is not a valid resource id, so it is used to mean "restore the description
            // captured at construction".
            if (contentDescRes == 0) {
                mToolbar.setNavigationContentDescription(mDefaultContentDescription);
            } else {
                mToolbar.setNavigationContentDescription(contentDescRes);
            }
        }

        @Override
        public Context getActionBarThemedContext() {
            return mToolbar.getContext();
        }

        @Override
        public boolean isNavigationVisible() {
            return true;
        }

    }

    static class DrawerArrowDrawableToggle extends DrawerArrowDrawable implements DrawerToggle {

        private final Activity mActivity;

        public DrawerArrowDrawableToggle(Activity activity, Context themedContext) {
            super(themedContext);
            mActivity = activity;
        }

        public float getPosition() {
            return getProgress();
        }

        @Override
        public void setPosition(float position) {
            // Mirroring changes only at the exact end points 1 and 0. Positions in between keep
            // whichever mirror state was set last.
            if (position == 1f) {
                setVerticalMirror(true);
            } else if (position == 0f) {
                setVerticalMirror(false);
            }
            setProgress(position);
        }
    }
}
