package com.ixtatia.tutorialoverlay;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Collection of utils for view-related tasks.
 */
public final class ViewUtils {

  /**
   * @param view view to get position of.
   * @param location output array of 2 integer values.
   */
  public static void getLocationOnScreen(View view, int[] location) {
    // The view's context may be a ContextWrapper around the activity, so it is unwrapped first.
    Activity activity = scanForActivity(view.getContext());
    if (activity == null) {
      throw new IllegalStateException("Tutorial cannot be shown without an activity");
    }
    View root = activity.findViewById(android.R.id.content);
    root.getLocationInWindow(location);
    // The content view's window y is the height of the bars above it; subtracting it gives y
    // relative to the content. For example, content at y=80 and view at y=300 gives 220. x stays
    // relative to the window.
    int topOffset = location[1];
    view.getLocationInWindow(location);
    location[1] = location[1] - topOffset;
  }

  /**
   * Follows getBaseContext() until an Activity is found; returns null for null or for a context
   * that is neither an Activity nor a wrapper.
   */
  private static Activity scanForActivity(Context context) {
    if (context == null) {
      return null;
    } else if (context instanceof Activity) {
      return (Activity) context;
    } else if (context instanceof ContextWrapper) {
      return scanForActivity(((ContextWrapper) context).getBaseContext());
    }

    return null;
  }

  /**
   * Sets the color of status bar. On API level lower than 21 this method does nothing.
   * @param activity the {@link Activity} related to the status bar.
   * @param color Color.
   */
  @TargetApi(21)
  public static void setStatusBarColor(Activity activity, int color) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = activity.getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(color);
    }
  }

  /**
   * @param activity that status bar belongs to.
   * @see #setStatusBarColor(Activity, int)
   */
  @TargetApi(21)
  public static void resetStatusBarColor(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // resolve theme's color primaryDark, read that color and set it as status bar color.
      final int[] attrs = new int[] { androidx.appcompat.R.attr.colorPrimaryDark };
      TypedArray ta = activity.getTheme().obtainStyledAttributes(attrs);

      // Falls back to 0 when the theme does not define the attribute, and getColor then fails to
      // resolve it.
      int resId = ta.getResourceId(0, 0);
      // Recycled as soon as the id is read, since nothing else is taken from the array.
      ta.recycle();

      int defaultStatusBarColor = activity.getResources().getColor(resId);

      setStatusBarColor(activity, defaultStatusBarColor);
    }
  }
}
