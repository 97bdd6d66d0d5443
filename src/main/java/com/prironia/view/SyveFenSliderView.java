/*
 * A slide-to-confirm bar. The user drags a circular thumb from the left end to the right end, and
 * reaching the end notifies the listener. progress is the thumb's centre x and is kept between
 * halfHeight and width minus halfHeight. Each draw blends the background from white toward the
 * foreground colour by progress, shows the arrow and label only to the right of the thumb, and
 * then draws the thumb. On release the thumb animates back to its rest position; a short tap
 * instead makes it jump forward and bounce back. onSizeChanged derives every geometry value and
 * the label's text size.
 */
package com.prironia.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.prironia.R;
import com.prironia.utils.ColorBlender;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class SyveFenSliderView extends View {

    private static final float TEXT_WIDTH_DELTA = 1f;
    private static final float TEXT_SIZE_DELTA = 0.5f;
    private static final int RECT_ROUNDED_PADDING = 10;
    private static final int MARGIN = 50;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF backgroundRect = new RectF();
    private final Bitmap thumbIcon;
    private final Bitmap arrow;
    private final int textColor;
    private final int foregroundColor;
    /**
     * This field initialiser runs after the View constructor, so getResources is already usable at
     * this point.
     */
    private final String text = getResources().getString(R.string.current_rental_end_rental);
    private boolean sliding;
    private float progress;
    private float thumbRadius;
    private float halfHeight;
    private int textYOffset;
    private int textXOffset;
    private OnSlidToEndListener listener;

    public SyveFenSliderView(Context context) {
        this(context, null);
    }

    public SyveFenSliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyveFenSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_end_rental);
        arrow = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_arrow);

        textColor = ContextCompat.getColor(getContext(), R.color.black_64);
        foregroundColor = ContextCompat.getColor(getContext(), R.color.blue);

        if (!isInEditMode()) {
            paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), CalligraphyConfig
                    .get().getFontPath()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is fixed by the thumb icon and ignores the parent's constraints: a 40-pixel
        // icon gives a 400x100 view.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(thumbIcon.getHeight() * 10, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (thumbIcon.getHeight() * 2.5f), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // With h = 100, halfHeight and the starting progress are 50 and thumbRadius is 40, which
        // places the thumb centre at its rest position.
        halfHeight = h / 2f;
        progress = halfHeight;
        thumbRadius = halfHeight - RECT_ROUNDED_PADDING;
        backgroundRect.left = 0;
        backgroundRect.top = 0;
        backgroundRect.right = w;
        backgroundRect.bottom = h;
        // The arrow is drawn at h + MARGIN and the text starts half a margin after it. With h =
        // 100 and a 30-pixel arrow, the arrow is at 150 and textXOffset is 205.
        textXOffset = h + MARGIN + arrow.getWidth() + (MARGIN / 2);
        // textXOffset must be set first because getFitTextSize reads it, and the text size must be
        // set before textYOffset, which depends on the paint's ascent and descent.
        paint.setTextSize(getFitTextSize());
        // Places the baseline so the text is vertically centred, then raises it by 5 pixels.
        textYOffset = (int) (h / 2 - (paint.descent() + paint.ascent()) / 2) - 5;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // blend background color by progress
        int color = ColorBlender.blend((progress - halfHeight) / (getWidth() - 2 * halfHeight),
                Color.WHITE, foregroundColor);
        paint.setColor(color);
        canvas.drawRoundRect(backgroundRect, thumbRadius * 1.3f, thumbRadius * 1.3f, paint);

        // region on the right side of the thumb
        canvas.save();
        // Clipping at the thumb centre hides the part of the text and arrow the thumb has passed,
        // so the thumb appears to cover them.
        canvas.clipRect(progress, 0, getWidth(), getHeight());

        paint.setColor(textColor);
        canvas.drawText(text, textXOffset, textYOffset, paint);
        canvas.drawBitmap(arrow, getHeight() + MARGIN,
                (getHeight() - arrow.getHeight()) / 2, paint);

        canvas.restore();

        // thumb
        paint.setColor(foregroundColor);
        canvas.drawCircle(progress, getHeight() / 2, thumbRadius, paint);

        // Centres the icon in a square as wide as the view is high, then shifts it by progress
        // minus half the height so it follows the thumb.
        canvas.drawBitmap(thumbIcon, (getHeight() - thumbIcon.getWidth()) / 2 + (progress - getHeight() / 2),
                (getHeight() - thumbIcon.getHeight()) / 2, paint);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Sliding starts only if the press lands between x = 10 and height + 10, which is
                // roughly the thumb at rest.
                sliding = thumbIsTouched(event.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The tap test looks only at how far the thumb moved, not at time. With
                // thumbRadius 40, a release before x = 90 makes the thumb jump to 120 and bounce
                // back over 700 ms.
                if (sliding && isClickEvent()) {
                    progress = thumbRadius * 3;
                    reset(new BounceInterpolator(), 700, 0);
                } else if (isSlidToEnd() && listener != null) {
                    listener.onSlidToEnd();
                    reset(new DecelerateInterpolator(), 300, 500);
                } else {
                    reset(new DecelerateInterpolator(), 300, 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (sliding) {
                    // The clamp lets progress reach exactly width minus halfHeight, which is the
                    // value isSlidToEnd checks for.
                    progress = Math.min(Math.max(halfHeight, event.getX()), getWidth() - halfHeight);
                    invalidate();
                }
                break;
        }
        // Every event is consumed, so the view keeps receiving the move and up events that follow
        // the down event.
        return true;

    }

    private boolean isClickEvent() {
        return progress < thumbRadius * 2 + RECT_ROUNDED_PADDING;
    }

    private void reset(Interpolator interpolator, long duration, long delay) {
        // The target, thumbRadius plus padding, equals halfHeight, which is the rest position set
        // in onSizeChanged.
        ValueAnimator animator = ValueAnimator.ofFloat(
                progress, thumbRadius + RECT_ROUNDED_PADDING);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(
                animation -> {
                    progress = (Float) animation.getAnimatedValue();
                    invalidate();
                }
        );

        animator.setInterpolator(interpolator);
        animator.start();
    }

    private boolean isSlidToEnd() {
        return progress >= getWidth() - halfHeight;
    }

    private boolean thumbIsTouched(float eventX) {
        return eventX >= RECT_ROUNDED_PADDING && eventX <= getHeight() + RECT_ROUNDED_PADDING;
    }

    /**
     * Starts from the title dimension and returns it when the text already fits. Otherwise it
     * halves the size range until the measured width is within 1 pixel of the space or the range
     * is under half a pixel. If boundsWidth is zero or negative, no size ever fits and 0 is
     * returned. The paint is left at the last size tried, and onSizeChanged then sets the returned
     * size.
     */
    private float getFitTextSize() {
        float maxSize = getResources().getDimensionPixelSize(R.dimen.title);
        paint.setTextSize(maxSize);
        float difference;
        int boundsWidth = getWidth() - textXOffset - MARGIN;
        if (boundsWidth >= paint.measureText(text)) {
            return maxSize;
        }

        float minSize = 0;
        float size;
        do {
            size = minSize + (maxSize - minSize) / 2;
            paint.setTextSize(size);
            //noinspection SuspiciousNameCombination
            difference = boundsWidth - paint.measureText(text);
            if (difference < 0) {
                maxSize = size;
            } else {
                minSize = size;
            }
        } while (Math.abs(difference) > TEXT_WIDTH_DELTA && Math.abs(maxSize - minSize) > TEXT_SIZE_DELTA);
        // minSize is the largest size tried that fits; the last size tried may not fit.
        return minSize;
    }

    /**
     * Only one listener is held; passing null clears it, and sliding to the end then just resets
     * the thumb.
     */
    public void setOnSlidToEndListener(OnSlidToEndListener listener) {
        this.listener = listener;
    }

    public interface OnSlidToEndListener {
        void onSlidToEnd();
    }
}
