/*
 * Shows a numberplate as text and paints a row of vehicle-attribute icons right after it.
 * setContent picks the icons from a bitmask, filtered by the allowed-icons attribute and, in
 * China, with the SMARTPHONE_ONLY bit removed. onDraw, getHw3IconBound and getIconForTouch all
 * take icon positions from getCompoundPaddingRight. Taps on the SMARTPHONE_ONLY icon pass through
 * a gesture detector to the icon click listener.
 */
package com.prironia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;

import com.prironia.maps.region.RegionChecker;
import com.prironia.model.VehicleAttrs;
import com.prironia.storage.SharedPreferenceWrapper;
import com.prironia.styles.ViewStyles;
import com.prironia.view.panel.VehiclePanelDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView with a numberplate and some status icons.
 *
 * @see VehiclePanelDetailView
 */
public class NumberPlateView extends AppCompatTextView {

  private final List<Drawable> activeDrawables;

  private int attrs;

  private String numberplate;

  private final GestureDetector gestureDetector;

  private VehiclePanelDetailView.IconClickListener onIconClickListener;

  private final int allowedIcons;

  public NumberPlateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    activeDrawables = new ArrayList<>(VehicleAttrs.values().length);
    this.gestureDetector = createGestureDetector(context);

    TypedArray viewsAttributes =
        context.obtainStyledAttributes(attrs, ViewStyles.NumberPlateView, 0, 0);
    // Attribute 0 limits which icons may appear; the default 0xFFFF allows every bit in the low
    // 16.
    allowedIcons = viewsAttributes.getInt(0, (int) 0xFFFF);
    viewsAttributes.recycle();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    canvas.save();
    canvas.translate(getWidth() - getCompoundPaddingRight(), 0);
    // Icons start where the text area ends. Each gets the drawable padding before it and is
    // centered vertically, and the vertical shift is undone after it so the next icon starts on
    // the same line.
    for (Drawable drawable : activeDrawables) {
      float yTranslation = ((float) (getHeight() - drawable.getIntrinsicHeight()) / 2f);
      canvas.translate(getCompoundDrawablePadding(), yTranslation);
      drawable.draw(canvas);
      canvas.translate(drawable.getIntrinsicWidth(), -yTranslation);
    }
    canvas.restore();
  }

  @Override
  public int getCompoundPaddingRight() {
    // Returns the larger of the icon row width and the space left after the text, plus the right
    // padding, so the icons follow the text directly. Example: width 300, paddings of 10, text 100
    // wide and two 24-px icons with 8-px padding give max(64, 180) + 10 = 190, so the icons start
    // at 300 - 190 = 110, right after the text.
    int iconsWidth = 0;
    for (Drawable drawable : activeDrawables) {
      iconsWidth += drawable.getIntrinsicWidth();
    }

    int textWidth = (int) getPaint().measureText(getText().toString()) + 1;
    int widthForText = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
    return Math.max(iconsWidth + (getCompoundDrawablePadding() * activeDrawables.size()),
                    widthForText)
           + getPaddingRight();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The detector gets the event first; the normal TextView handling is skipped only if the
    // detector handled a tap.
    return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
  }

  public void setOnIconClickListener(VehiclePanelDetailView.IconClickListener iconClickListener) {
    this.onIconClickListener = iconClickListener;
    this.setClickable(onIconClickListener != null || hasOnClickListeners());
  }

  public Rect getHw3IconBound() {
    // Returns null unless SMARTPHONE_ONLY is among the shown icons; otherwise returns the
    // on-screen rectangle of the first icon slot in the row.
    if (!activeDrawables.contains(VehicleAttrs.SMARTPHONE_ONLY.getDrawable(getContext()))) {
      return null;
    }

    int[] location = new int[2];
    getLocationOnScreen(location);

    Drawable iconDrawable = VehicleAttrs.SMARTPHONE_ONLY.getDrawable(getContext());
    int iconLeft =
        getWidth() - getCompoundPaddingRight() + getCompoundDrawablePadding() + location[0];
    int iconTop = ((getHeight() - iconDrawable.getIntrinsicHeight()) / 2) + location[1];
    int iconRight = iconLeft + iconDrawable.getIntrinsicWidth();
    int iconBottom = iconTop + iconDrawable.getIntrinsicHeight();

    return new Rect(iconLeft, iconTop, iconRight, iconBottom);
  }

  /**
   * Sets the numberplate and the attributes for the given vehicle. Use the given {@link
   * VehicleAttrs} to set the appropriate icon if supported.
   *
   * @param numberplate The numberplate as a String
   * @param attrs Bitmask of the {@link VehicleAttrs}
   */
  public void setContent(String numberplate, int attrs) {
    // Nothing is recomputed when the numberplate is unchanged, even if attrs differ.
    if (this.numberplate == null || !this.numberplate.equals(numberplate)) {
      this.numberplate = numberplate;
      this.attrs = attrs;
      setText(numberplate);

      int chinaAttrsMask = getChinaAttrsMask();
      activeDrawables.clear();
      for (VehicleAttrs vehicleAttrs : VehicleAttrs.values()) {
        // An icon is shown only if its bit survives the allowed-icons, vehicle and region masks.
        if (vehicleAttrs.matches(allowedIcons & attrs & chinaAttrsMask)) {
          activeDrawables.add(vehicleAttrs.getDrawable(getContext()));
        }
      }

      requestLayout();
    }
  }

  private int getChinaAttrsMask() {
    if (RegionChecker.isInChina(getContext(), new SharedPreferenceWrapper(getContext()))) {
      // Filter out SMARTPHONE_ONLY in China
      return ~VehicleAttrs.SMARTPHONE_ONLY.mask;
    }

    return 0xFFFF;
  }

  private GestureDetector createGestureDetector(Context context) {
    return new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      // A single tap on an icon plays the click sound, notifies the listener and consumes the
      // gesture; any other tap returns false.
      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        VehicleAttrs icon = getIconForTouch(e);
        if (onIconClickListener != null && icon != null) {
          playSoundEffect(SoundEffectConstants.CLICK);
          onIconClickListener.onIconClick(icon);
          return true;
        }

        return false;
      }
    });
  }

  private VehicleAttrs getIconForTouch(MotionEvent event) {
    float x = event.getX();
    int padding = getCompoundDrawablePadding();
    // Only SMARTPHONE_ONLY is hit-tested, and it is taken to be in the first icon slot. The
    // accepted x range runs from the end of the text to one icon width plus padding past the
    // icon's start, and y is ignored. With the numbers above and a 24-px icon, any x from 110 to
    // 150 is a hit.
    int startDrawOffset = getWidth() - getCompoundPaddingRight() + padding;

    VehicleAttrs touchIcon = VehicleAttrs.SMARTPHONE_ONLY;
    boolean contains = touchIcon.matches(allowedIcons & attrs & getChinaAttrsMask());
    if (contains) {
      int iconWidth = touchIcon.getDrawable(getContext()).getIntrinsicWidth() + padding;
      if (startDrawOffset - padding <= x && x <= startDrawOffset + iconWidth) {
        return touchIcon;
      }
    }

    return null;
  }
}
