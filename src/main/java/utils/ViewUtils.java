/*
 * Static helpers for Android views and resources. They cover one-shot callbacks tied to the view
 * tree's pre-draw and layout passes, a bitmap edit that whitens a curved strip along the bottom
 * edge, and API-level branching for backgrounds. Others look up theme colors, dimensions, aspect
 * ratios and system animation durations. The methods keep no state and each works only on its
 * arguments.
 */
package utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.core.view.ViewCompat;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.R;

import rx.functions.Action0;

public class ViewUtils {

    /**
     * Runs the runnable on the next pre-draw pass only. The listener is removed in finally so a
     * throwing runnable does not run again, and returning true lets that frame draw.
     */
    public static void postOnPreDraw(final View view, final Runnable runnable) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                try {
                    runnable.run();
                } finally {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });
    }

    public static Bitmap curveBitmap(final Bitmap src, int depth) {
        int width = src.getWidth();
        int height = src.getHeight();
        // Drawing goes onto a mutable ARGB_8888 copy, so src itself is not changed.
        Bitmap dest = src.copy(Bitmap.Config.ARGB_8888, true);
        final Canvas canvas = new Canvas(dest);

        Paint paint = new Paint() {{
            setStyle(Paint.Style.FILL);
            setStrokeCap(Paint.Cap.ROUND);
            setColor(Color.WHITE);
            setAntiAlias(true);
        }};

        int offset = 0;
        int leftSideOffset = depth;
        int rightSideOffset = depth;
        int leftBottom = height - leftSideOffset;
        int rightBottom = height - rightSideOffset;

        // The path runs up the left edge by depth, curves to the same height on the right and back
        // down, so white fills both bottom corners. With height 100 and depth 10, the control
        // point Y is 110. The quadratic curve's midpoint is then 0.25·90 + 0.5·110 + 0.25·90 =
        // 100, touching the bottom edge at the centre.
        Path path = new Path();
        path.moveTo(offset, height);
        path.lineTo(offset, leftBottom);
        path.quadTo((width + offset) / 2, getControlPoint(leftBottom, height, rightBottom), width, rightBottom);
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);

        return dest;
    }

    public static Bitmap curveBitmapRelatively(final Bitmap src, int percentDepth) {
        // Depth is a percentage of the height, truncated: 15 on a 200-pixel bitmap gives 30.
        // Outside 1..100, the source bitmap itself is returned uncopied.
        if (percentDepth > 0 && percentDepth <= 100) {
            return ViewUtils.curveBitmap(src, src.getHeight() * percentDepth / 100);
        } else {
            return src;
        }
    }

    private static float getControlPoint(float leftBottom, float height, float rightBottom) {
        return height * 2 - (leftBottom + rightBottom) / 2;
    }

    public static void setBackground(View v, Drawable drawable) {
        // setBackground exists only from API 16, so API 15 and below use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            setBackgroundOld(v, drawable);
        } else {
            setBackgroundNew(v, drawable);
        }
    }

    @SuppressWarnings("deprecation")
    private static void setBackgroundOld(View v, Drawable drawable) {
        v.setBackgroundDrawable(drawable);
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void setBackgroundNew(View v, Drawable drawable) {
        v.setBackground(drawable);
    }

    public static int dpToPx(Context context, float dp) {
        // The cast truncates; at density 2, 10.6dp gives 21 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Uses the current size, so call it after layout; before that both pivots are 0.
     */
    public static void setBottomCenterPivot(View view) {
        view.setPivotX(view.getWidth() / 2.f);
        view.setPivotY(view.getHeight());
    }

    public static int getPrimaryColor(Context context) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int statusBarIdentifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimen. The fallback is 25dp rounded
        // up, which is 75 pixels at density 3.
        if (statusBarIdentifier > 0) {
            return resources.getDimensionPixelSize(statusBarIdentifier);
        } else {
            return (int) Math.ceil(resources.getDisplayMetrics().density * 25);
        }
    }

    public static void onLayout(final View view, final Action0 action) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before the action runs, so a layout triggered by the
                // action does not call it again. Before API 16, only the older-named removal
                // method exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                action.call();
            }
        });
    }

    private static float getScreenRatio(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        return (float) height / width;
    }

    public static float getViewRatio(final Activity activity, final View view) {
        // Before layout the view has no size, so the screen's height-to-width ratio is returned
        // instead.
        if (!ViewCompat.isLaidOut(view)) {
            return getScreenRatio(activity);
        } else {
            return (float) view.getHeight() / view.getWidth();
        }
    }

    /**
     * Platform duration values from config resources, in milliseconds.
     */
    public static int shortAnimationTime(Context context) {
        return getInteger(context, android.R.integer.config_shortAnimTime);
    }

    public static int mediumAnimationTime(Context context) {
        return getInteger(context, android.R.integer.config_mediumAnimTime);
    }

    public static int longAnimationTime(Context context) {
        return getInteger(context, android.R.integer.config_longAnimTime);
    }

    private static int getInteger(Context context, int id) {
        return context.getResources().getInteger(id);
    }

}
