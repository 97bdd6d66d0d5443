package graphics.canvas;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

/**
 * Utility methods to support {@link android.graphics.Canvas}
 */
public class CanvasUtils 
{
    /**
     * Wrapper for {@link Canvas#saveLayerAlpha}.
     * @return The value to pass to restoreToCount() to balance this save().
     */
    public static int saveLayerWithAlpha
    (
        final @NonNull Canvas canvas, 
        final float left, 
        final float top, 
        final float right, 
        final float bottom, 
        final int alpha 
    )
    {
        // Every call must be matched by restoreToCount() with this value. Otherwise the layer
        // stays on the canvas save stack.
        return canvas.saveLayerAlpha( left, top, right, bottom, alpha );
    } // end method

    /**
     * Callback that draws onto a canvas.
     */
    public interface CanvasDrawer 
    {
        void draw( final @NonNull Canvas canvas );
    } // end interface
    
} // end class
