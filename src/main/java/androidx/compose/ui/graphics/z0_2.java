package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class z0_2 {
    /**
     * Passes the seven coefficients into TransferParameters, with g last as the constructor expects.
     */
    public static ColorSpace.Rgb.TransferParameters a(double g, double a, double b, double c, double d, double e, double f) {
        return new ColorSpace.Rgb.TransferParameters(a,b,c,d,e,f,g);
    }
}
