/*
 * A row view that shows an icon next to a line of text and switches between three looks: the
 * inflated default, an active look from setEnabled, and a ready look from setReady that loads a
 * thumbnail from a URL into the icon. The two-argument constructor reads the text from a styled
 * XML attribute before initView, so initView can apply it. The ready flag links the two public
 * setters: once setReady has run, setEnabled still recolours the text but no longer replaces the
 * thumbnail. The nested transformation crops each loaded bitmap to its centred square and paints
 * it as a circle.
 */
package com.prironia.validation.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prironia.R;
import com.prironia.StyleableResources.ViewStyles;

public class ValidationStep extends LinearLayout {

    private Context context;
    private ImageView icon;
    private TextView info;
    private String infoText;
    /**
     * Set only by setReady and never cleared, so after the first setReady call the icon keeps the
     * loaded thumbnail for the life of the view.
     */
    private boolean ready = false;

    public ValidationStep(Context context) {
        super(context);
        initView(context);
    }

    public ValidationStep(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 of this attribute array holds the info text; getString gives null when the
        // attribute is absent, and then the layout's own text is kept.
        TypedArray a = context.obtainStyledAttributes(attrs, ViewStyles.ValidationStep, 0, 0);
        infoText = a.getString(0);
        a.recycle();

        initView(context);
    }

    /**
     * This constructor reads no attributes, so infoText stays null and the inflated text is left
     * unchanged.
     */
    public ValidationStep(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true adds the layout's children directly to this
        // LinearLayout, which is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.revalidation_step, this, true);

        // Kept for the later drawable, colour and Glide lookups in setEnabled, setReady and
        // setThumbnail.
        this.context = context;
        icon = (ImageView) findViewById(R.id.revalidation_icon);
        info = (TextView) findViewById(R.id.revalidation_info);

        if (infoText != null) {
            info.setText(infoText);
        }
    }

    /**
     * This takes no argument, unlike View.setEnabled(boolean), and does not change the enabled
     * state; it only makes the row clickable and switches to the active icon and blue text.
     */
    public void setEnabled() {
        setClickable(true);

        if (!ready) {
            icon.setImageDrawable(android.support.v4.content.ContextCompat
                    .getDrawable(context, R.drawable.ic_takesnapshot_active));
        }
        info.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.blue));
    }

    /**
     * The flag is set before the load starts, so a setEnabled call made while the image is still
     * loading already leaves the icon alone.
     */
    public void setReady(String thumbnailUrl) {
        ready = true;

        setClickable(true);
        info.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.black));

        setThumbnail(thumbnailUrl);
    }

    private void setThumbnail(String thumbnailUrl) {
        // The request chain is given the URL, the placeholder circle drawable and a new
        // CircleCropTransformation, and ends with the icon view.
        Glide.b(context).a(thumbnailUrl)
                .b(R.drawable.shape_circle_revalidation_placeholder)
                .a()
                .a(new CircleCropTransformation(context))
                .a(icon);
    }

    /**
     * Output size depends only on the source bitmap; outWidth and outHeight are ignored.
     */
    private static class CircleCropTransformation implements com.bumptech.glide.load.Transformation<Bitmap> {

        private final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;

        private CircleCropTransformation(Context context) {
            bitmapPool = Glide.a(context).a();
        }

        @Override
        public com.bumptech.glide.load.engine.Resource<Bitmap> transform(
                com.bumptech.glide.load.engine.Resource<Bitmap> resource, int outWidth, int outHeight) {
            Bitmap source = resource.b();

            // The crop is the largest centred square. For a 300x200 source, size is 200, x is 50
            // and y is 0, so the shader is shifted 50 pixels left and the middle 200x200 area is
            // painted.
            int size = Math.min(source.getWidth(), source.getHeight());
            final int x = (source.getWidth() - size) / 2;
            final int y = (source.getHeight() - size) / 2;

            Bitmap result = bitmapPool.a(size, size, Bitmap.Config.ARGB_8888);
            // When the pool call returns null, a new bitmap of the same size and config is
            // allocated instead.
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (x != 0 || y != 0) {
                // source isn't square, move to center to crop center
                Matrix matrix = new Matrix();
                matrix.setTranslate(-x, -y);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // Using half the side as both centre and radius makes the circle touch all four edges
            // of the square result; nothing is painted in the corners.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(result, bitmapPool);
        }

        @Override
        public String getId() {
            // Every instance returns the same id, because the transformation has no parameters
            // that change its output.
            return CircleCropTransformation.class.getName();
        }
    }
}
