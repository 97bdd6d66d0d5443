/*
 * Builds a ColorSpace.Rgb from two DoubleUnaryOperator transfer functions, passing every argument,
 * including the min to max range, straight to the constructor.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import java.util.function.DoubleUnaryOperator;

public final class V0_2 {
    public static ColorSpace.Rgb a(String name, float[] primaries, float[] whitePoint, DoubleUnaryOperator oetf, DoubleUnaryOperator eotf, float min, float max) {
        return new ColorSpace.Rgb(name,primaries,whitePoint,oetf,eotf,min,max);
    }
}
