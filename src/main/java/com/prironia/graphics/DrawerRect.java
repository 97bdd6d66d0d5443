/*
 * Holds the size and paint of the rounded drawer shadow that the sliding panel draws, with its
 * sizes read from dimension resources. centerHorizontally fixes the left and right edges from the
 * view width, and drawShadow then sets the top and bottom from the panel top and draws the rounded
 * rect. The horizontal placement must therefore be set first, or the rect spans zero width at x 0.
 * The paint and sizes can also be rebuilt from a parcel.
 */
package com.prironia.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;

import com.prironia.R;

public class DrawerRect extends RectF {

    private final int drawerHeight;
    private final int drawerWidth;
    private final int cornerRadius;
    private final Paint shadowPaint;

    public DrawerRect(Context context) {
        super();
        shadowPaint = createShadowPaint(context);
        drawerHeight = context.getResources().getDimensionPixelOffset(R.dimen.drawer_height);
        drawerWidth = context.getResources().getDimensionPixelOffset(R.dimen.drawer_width);
        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.slide_up_panel_drawer_corner_radius);
    }

    private static Paint createShadowPaint(Context context) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The alpha of 100 replaces the resource colour's own alpha. Alpha is part of the colour
        // int, so getColor later returns it and writeToParcel carries it over.
        paint.setColor(ContextCompat.getColor(context, R.color.black_16));
        paint.setAlpha(100);
        return paint;
    }

    /**
     * Fields are read in the same order writeToParcel writes them (paint flags, paint colour,
     * height, radius, width); changing either order swaps the dimensions.
     */
    protected DrawerRect(Parcel in) {
        super();
        shadowPaint = readShadowPaint(in);
        drawerHeight = in.readInt();
        cornerRadius = in.readInt();
        drawerWidth = in.readInt();
    }

    private static Paint readShadowPaint(Parcel in) {
        Paint paint = new Paint(in.readInt());
        paint.setColor(in.readInt());
        return paint;
    }

    public void drawShadow(Canvas canvas, int panelTop) {
        // The shadow starts one drawer height below the panel top and is one drawer height tall.
        // For example, panelTop 500 and drawerHeight 8 give top 508 and bottom 516.
        top = panelTop + drawerHeight;
        bottom = top + drawerHeight;
        canvas.drawRoundRect(this, cornerRadius, cornerRadius, shadowPaint);
    }

    public void centerHorizontally(int measuredWidth) {
        // A width of 1080 and drawerWidth 120 give left 480 and right 600. The set call also
        // zeroes top and bottom, which drawShadow fills in later.
        left = (measuredWidth - drawerWidth) / 2f;
        set(left, 0, left + drawerWidth, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shadowPaint.getFlags());
        dest.writeInt(shadowPaint.getColor());
        dest.writeInt(drawerHeight);
        dest.writeInt(cornerRadius);
        dest.writeInt(drawerWidth);
    }

    public static final Parcelable.Creator<DrawerRect> CREATOR = new Parcelable.Creator<DrawerRect>() {
        @Override
        public DrawerRect createFromParcel(Parcel in) {
            return new DrawerRect(in);
        }

        @Override
        public DrawerRect[] newArray(int size) {
            return new DrawerRect[size];
        }
    };
}
