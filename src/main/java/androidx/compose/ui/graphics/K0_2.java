/*
 * Creates a named ColorSpace.Rgb from primaries, white point and transfer parameters by calling
 * that constructor directly.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class K0_2 {
    public static ColorSpace.Rgb a(String name, float[] primaries, float[] whitePoint, ColorSpace.Rgb.TransferParameters parameters) {
        return new ColorSpace.Rgb(name,primaries,whitePoint,parameters);
    }
}
