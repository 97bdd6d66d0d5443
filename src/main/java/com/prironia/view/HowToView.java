/*
 * Draws a fixed-size icon on the left and two lines of text, title above and description below,
 * straight onto the canvas with no child views. Content comes either from XML attributes in the
 * constructor or from update(HowToItem). Both paths resize and tint the icon and pick the
 * background and text colors from the highlighted flag. onMeasure sizes the width from the wider
 * text, onSizeChanged caches the icon's vertical offset and the title glyph height, and onDraw
 * places everything from those cached values.
 */
package com.prironia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prironia.R;
import com.prironia.adapter.HowToItem;
import com.prironia.styles.ViewStyles;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * A view that shows an icon, a title and a description.
 * While pressed it is raised (or scaled up on older devices).
 */
public class HowToView extends View {

    /**
     * Scale applied while pressed on pre-Lollipop devices, in place of elevation.
     */
    private static final float PRESSED_SCALE = 1.05f;

    /**
     * Passed to setElevation, which takes pixels, so this is 4 px rather than 4 dp.
     */
    private static final int PRESSED_ELEVATION = 4;

    private static final int NORMAL_ELEVATION = 0;

    private Drawable icon;

    private String title;

    private String description;

    private int tintColor;

    private boolean highlighted;

    /**
     * Taken from the item in update and read only through getClickListener; the view never
     * registers it itself.
     */
    private View.OnClickListener clickListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Height of the title's first glyph, set in onSizeChanged and used by onDraw to place both
     * baselines.
     */
    private int textHeight;

    private int iconTop;

    private int titleColor;

    private int descriptionColor;

    private int iconPaddingPx;

    public HowToView(Context context) {
        this(context, null);
    }

    public HowToView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final int padding = getResources().getDimensionPixelOffset(R.dimen.padding_small);
        setPadding(padding, padding, padding, padding);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.description));
        // The same paint measures and draws both texts, so the font loaded here from Calligraphy's
        // configured asset path also affects the measured width.
        paint.setTypeface(
            Typeface.createFromAsset(getContext().getAssets(), CalligraphyConfig.get().getFontPath()));

        // Without XML attributes, icon, title and description stay null until update supplies
        // them.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewStyles.HowToView, 0, 0);
            try {
                highlighted = typedArray.getBoolean(3, false);
                title = typedArray.getString(0);
                description = typedArray.getString(2);
                icon = typedArray.getDrawable(1);
                // The attribute drawable must be a BitmapDrawable because resizeIcon casts it; the
                // resized copy then gets explicit bounds so that draw knows its size.
                icon = resizeIcon(icon);
                updateIconBounds(icon);
                tintColor = typedArray.getColor(4,
                                                ContextCompat.getColor(getContext(), R.color.blue));
                // SRC_IN replaces the icon's visible pixels with one color: white on the
                // highlighted background, otherwise the tint attribute (blue by default).
                icon.setColorFilter(new PorterDuffColorFilter(highlighted ? ContextCompat
                                                                      .getColor(getContext(), android.R.color.white)
                                                                          : tintColor,
                                                              PorterDuff.Mode.SRC_IN));
            } finally {
                typedArray.recycle();
            }
        }

        setBackgroundResource(highlighted ? R.drawable.how_to_bg_highlighted : R.drawable.how_to_bg);
        titleColor = ContextCompat.getColor(getContext(), highlighted ? android.R.color.white : R.color.black);
        descriptionColor =
            ContextCompat.getColor(getContext(), highlighted ? android.R.color.white : R.color.blue);
        iconPaddingPx = getResources().getDimensionPixelOffset(R.dimen.padding_drawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the wider of the two texts plus 20 px of slack, the horizontal padding and the
        // icon width; the height is left to the parent's spec.
        int textsWidth =
            (int) Math.max(paint.measureText(title), paint.measureText(description)) + 20;
        textsWidth += getPaddingLeft() + getPaddingRight() + icon.getIntrinsicWidth();
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(textsWidth, MeasureSpec.EXACTLY),
                             heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: h = 100 and an icon 40 high give iconTop = 30.
        iconTop = (h - icon.getIntrinsicHeight()) / 2;

        final Rect bounds = new Rect();
        // Only the first character of the title is measured, which gives a glyph height in pixels.
        paint.getTextBounds(title, 0, 1, bounds);
        textHeight = bounds.height();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Press feedback: from Lollipop on, elevation goes to 4 on down and back to 0 on up or
        // cancel; on older devices a 150 ms animation scales to 1.05 and back to 1.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setElevation(PRESSED_ELEVATION);
            } else {
                animate().scaleX(PRESSED_SCALE)
                    .scaleY(PRESSED_SCALE)
                    .setDuration(150)
                    .start();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                   || event.getAction() == MotionEvent.ACTION_CANCEL) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setElevation(NORMAL_ELEVATION);
            } else {
                animate().scaleX(1.f).scaleY(1.f).setDuration(150).start();
            }
        }

        return super.onTouchEvent(event);
    }

    private Drawable resizeIcon(Drawable drawable) {
        // Copies the bitmap into a square of space_base pixels per side, without filtering, and
        // wraps the copy in a new BitmapDrawable.
        Bitmap originalBitmap = ((BitmapDrawable) drawable).getBitmap();
        Bitmap resizedBitmap =
            Bitmap.createScaledBitmap(originalBitmap, Math.round(
                                    getResources().getDimension(R.dimen.space_base)), Math.round(
                                    getResources().getDimension(R.dimen.space_base)),
                                          false);
        return new BitmapDrawable(getResources(), resizedBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        canvas.translate(iconPaddingPx, iconTop);
        icon.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.translate(icon.getBounds().width() + iconPaddingPx * 2, 0);
        paint.setColor(titleColor);
        // The title baseline sits above the center by a third of the space above the glyph: with a
        // measured height of 90 and a textHeight of 15, 45 - (45 - 15) / 3 = 35.
        canvas.drawText(title, 0,
                        getMeasuredHeight() / 2
                        - (getMeasuredHeight() / 2 - textHeight)
                          / 3, paint);
        paint.setColor(descriptionColor);
        // The description baseline sits one glyph height below the center, plus a tenth of the
        // remaining half: 45 + 15 + 30 / 10 = 63 with the same numbers.
        canvas.drawText(description, 0, getMeasuredHeight() / 2
                                        + textHeight
                                        + (getMeasuredHeight() / 2
                                           - textHeight)
                                          / 10,
                        paint);
        canvas.restore();
    }

    public void update(HowToItem item) {
        this.icon = ContextCompat.getDrawable(getContext(), item.iconRes);
        this.icon = resizeIcon(icon);
        updateIconBounds(icon);
        this.title = getResources().getString(item.titleRes);
        this.description = getResources().getString(item.descriptionRes);
        this.highlighted = item.highlighted;
        this.tintColor = item.tintColor;
        // When highlighted the filter uses white; otherwise item.tintColor is resolved through
        // ContextCompat.getColor, so here it is treated as a color resource id.
        this.icon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(),
                                                                        highlighted ? android
                                                                            .R.color.white : tintColor),
                                                           PorterDuff.Mode.SRC_IN));
        setBackgroundResource(highlighted ? R.drawable.how_to_bg_highlighted : R.drawable.how_to_bg);
        titleColor = ContextCompat.getColor(getContext(), highlighted ? android.R.color.white : R.color.black);
        descriptionColor =
            ContextCompat.getColor(getContext(), highlighted ? android.R.color.white : R.color.blue);
        // New texts can change the measured width, so a new layout pass is requested.
        requestLayout();

        this.clickListener = item.clickListener;
    }

    private void updateIconBounds(Drawable drawable) {
        drawable.setBounds(0, 0, getResources().getDimensionPixelSize(
                               R.dimen.space_base),
                           getResources().getDimensionPixelSize(R.dimen.space_base));
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

}
