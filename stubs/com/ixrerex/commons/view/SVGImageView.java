// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): a view that fills an SVG path (path data, in a
// 24 by 24 box scaled to the view) in one colour; the path is parsed by AndroidX's PathParser.
package com.ixrerex.commons.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.core.graphics.PathParser;

public class SVGImageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix scale = new Matrix();
    private Path path = new Path();

    public SVGImageView(Context context) {
        super(context);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setPathStringStack(String pathData) {
        path = PathParser.createPathFromPathData(pathData);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        scale.setScale(getWidth() / 24f, getHeight() / 24f);
        Path scaled = new Path();
        path.transform(scale, scaled);
        canvas.drawPath(scaled, paint);
    }
}
