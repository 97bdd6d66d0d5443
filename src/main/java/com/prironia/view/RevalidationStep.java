/*
 * A LinearLayout row that inflates revalidation_step_item and shows an icon with a description.
 * The description can come from a layout attribute. setEnabled and setReady make the row clickable
 * and change the icon and text color. setReady loads a thumbnail by URL through the image calls in
 * setThumbnail, and the nested ThumbnailTransformer draws the loaded bitmap as a centered circle.
 */
package com.prironia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.content.b_2;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.d.b.a.c_2;
import com.b.a.d.b.k;
import com.b.a.d.g;
import com.b.a.g_2;
import com.prironia.R;

public class RevalidationStep extends LinearLayout {

    private ImageView icon;
    private TextView info;
    private Context context;
    private String infoText;

    public RevalidationStep(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Only this constructor reads attribute 0 of the RevalidationStep styleable. The other two
     * leave infoText null, so the inflated layout keeps its own text.
     */
    public RevalidationStep(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RevalidationStep, 0, 0);
        infoText = typedArray.getString(0);
        typedArray.recycle();
        // Must run after infoText is set, because initView applies infoText to the inflated view.
        initView(context);
    }

    public RevalidationStep(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this view with attachToRoot true, so icon and description become children
        // of this layout and findViewById can reach them.
        LayoutInflater.from(context).inflate(R.layout.revalidation_step_item, this, true);
        this.context = context;
        icon = (ImageView) findViewById(R.id.icon);
        info = (TextView) findViewById(R.id.description);
        if (infoText != null) {
            info.setText(infoText);
        }
    }

    public void setEnabled() {
        super.setClickable(true);
        // Makes the row clickable, shows the img_revalidation_disabled drawable, and sets the text
        // to the negative_response color.
        icon.setImageDrawable(b_2.getDrawable(context, R.drawable.img_revalidation_disabled));
        info.setTextColor(b_2.getColor(context, R.color.negative_response));
    }

    public void setReady(String thumbnailUrl) {
        super.setClickable(true);
        info.setTextColor(b_2.getColor(context, R.color.active_enabled_positive));
        // The text color is set at once, while the icon changes only once setThumbnail's image
        // load delivers.
        setThumbnail(thumbnailUrl);
    }

    private void setThumbnail(String thumbnailUrl) {
        g_2.b(context).a(thumbnailUrl).b(R.drawable.car_default_map_marker)
                .a().a(new ThumbnailTransformer(context)).a(icon);
    }

    // Crops the loaded bitmap to a centered circle
    private static class ThumbnailTransformer implements g<Bitmap> {

        private c_2 bitmapPool;

        public ThumbnailTransformer(Context context) {
            bitmapPool = g_2.a(context).a();
        }

        @Override
        public k<Bitmap> transform(k<Bitmap> resource, int outWidth, int outHeight) {
            Bitmap source = resource.b();
            // Uses the shorter side as the square crop, so the circle's diameter equals that side.
            final int side = Math.min(source.getWidth(), source.getHeight());

            // For a 300x200 source, side is 200, xOffset is 50 and yOffset is 0, so columns 50 to
            // 249 are kept.
            final int xOffset = (source.getWidth() - side) / 2;
            final int yOffset = (source.getHeight() - side) / 2;
            // When bitmapPool returns null, a new ARGB_8888 bitmap of the same size is created
            // instead.
            Bitmap result = bitmapPool.a(side, side, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The translate moves the shader so that source pixel (xOffset, yOffset) lands at the
            // result's origin. When both offsets are zero, the source is already square and no
            // matrix is needed.
            if (xOffset != 0 || yOffset != 0) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(-xOffset, -yOffset);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // For side 200, the circle has radius 100 and is centered at (100, 100), filling the
            // square edge to edge.
            float r = side / 2f;
            canvas.drawCircle(r, r, r, paint);

            return com.b.a.d.d.a.c_2.a(result, bitmapPool);
        }

        @Override
        public String getId() {
            // Every instance returns the same id, the class name.
            return ThumbnailTransformer.class.getName();
        }
    }
}
