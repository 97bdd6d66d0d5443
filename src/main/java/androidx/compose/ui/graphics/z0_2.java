package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class z0_2 {
    /**
     * Passes the seven coefficients, g first, straight into TransferParameters.
     */
    public static ColorSpace.Rgb.TransferParameters a(double g, double a, double b, double c, double d, double e, double f) {
        return new ColorSpace.Rgb.TransferParameters(g,a,b,c,d,e,f);
    }
}
